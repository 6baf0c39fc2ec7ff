/*
 * Holds eleven integer positions and sizes for a panel as public, mutable fields that the
 * constructor sets once; nothing here checks or derives them, so callers own their meaning and
 * consistency.
 */
package net.talmetro.essentials.hc;

class LbsLayout {
	public int panel_x;
	public int panel_y;
	public int row_w;
	public int tabs_y0;
	public int tab_w;
	public int custom_tab_y;
	public int mode_y;
	public int mode_visible;
	public int view_y;
	public int view_visible;
	public int list_y;
	/**
	 * Arguments map one-to-one onto fields in declaration order, and since all are int, swapping
	 * two of them still compiles.
	 */
	public LbsLayout(int panel_x, int panel_y, int row_w, int tabs_y0, int tab_w, int custom_tab_y, int mode_y, int mode_visible, int view_y, int view_visible, int list_y){
		this.panel_x= panel_x;
		this.panel_y= panel_y;
		this.row_w= row_w;
		this.tabs_y0= tabs_y0;
		this.tab_w= tab_w;
		this.custom_tab_y= custom_tab_y;
		this.mode_y= mode_y;
		this.mode_visible= mode_visible;
		this.view_y= view_y;
		this.view_visible= view_visible;
		this.list_y= list_y;
	}
}
