// Stand-in for GameProfile: id and name.
package com.mojang.authlib;
import java.util.UUID;
public class GameProfile {
  UUID id;
  String name;
  public GameProfile(UUID i, String n) { id = i; name = n; }
  public UUID getId() { return id; }
  public String getName() { return name; }
}
