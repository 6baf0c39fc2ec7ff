// Stand-in for FTBTeamsAPI: the manager.
package dev.ftb.mods.ftbteams.api;
public class FTBTeamsAPI {
  static API INSTANCE = new API();
  public static API api() { return INSTANCE; }
  public static class API {
    TeamManager manager = new TeamManager();
    public boolean isManagerLoaded() { return net.neoforged.neoforge.server.ServerLifecycleHooks.getCurrentServer() != null; }
    public TeamManager getManager() { return manager; }
  }
}
