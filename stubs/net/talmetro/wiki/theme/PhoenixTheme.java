// Stand-in for PhoenixTheme: colours; [SI] set.
package net.talmetro.wiki.theme;
public record PhoenixTheme(String accent, String header, String text, String textFaint) {
  static PhoenixTheme current = new PhoenixTheme("#FF7A2F", "#FFB347", "#E8E8E8", "#8C8C8C");
  public static PhoenixTheme current() { return current; }
  public static void set(String a, String h, String t, String f) { current = new PhoenixTheme(a, h, t, f); }
}
