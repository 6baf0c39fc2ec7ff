// Stand-in for Entity: position, data.
package net.minecraft.world.entity;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
public abstract class Entity {
  UUID uuid;
  CompoundTag persistentData = new CompoundTag();
  protected Level level;
  protected double x, y, z;
  protected float yRot, xRot;
  /**
   * Takes its UUID from the caller; vanilla entities start with a random one.
   */
  protected Entity(Level l, UUID id) { level = l; uuid = id; }
  public UUID getUUID() { return uuid; }
  public double getX() { return x; }
  public double getY() { return y; }
  public double getZ() { return z; }
  public float getYRot() { return yRot; }
  public float getXRot() { return xRot; }
  public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
  public Level level() { return level; }
  public CompoundTag getPersistentData() { return persistentData; }
}
