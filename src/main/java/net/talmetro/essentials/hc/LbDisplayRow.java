/*
 * Mutable holder for one displayed leaderboard row: name and value text plus an integer crowns
 * count.
 */
package net.talmetro.essentials.hc;

class LbDisplayRow {
    public String name;
    public String value;
    public int crowns;

    public LbDisplayRow(String name, String value, int crowns) {
        this.name = name;
        this.value = value;
        this.crowns = crowns;
    }
}
