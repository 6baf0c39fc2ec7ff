// Stand-in for ServerOpListEntry: an op.
package net.minecraft.server.players;
public class ServerOpListEntry {
  com.mojang.authlib.GameProfile profile;
  int level;
  /**
   * Drops the bypass flag, which vanilla keeps.
   */
  public ServerOpListEntry(com.mojang.authlib.GameProfile p, int l, boolean bypass) { profile = p; level = l; }
  public int getLevel() { return level; }
}
