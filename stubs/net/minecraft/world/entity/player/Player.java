// Stand-in for Player: health, food, hands.
package net.minecraft.world.entity.player;
import com.mojang.authlib.GameProfile;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
public abstract class Player extends net.minecraft.world.entity.Entity {
  GameProfile profile;
  FoodData foodData = new FoodData();
  Abilities abilities = new Abilities();
  Inventory inventory = new Inventory();
  ItemStack offhand = ItemStack.EMPTY;
  float health = 20;
  protected Player(net.minecraft.world.level.Level level, GameProfile p) { super(level, p.getId()); profile = p; }
  public GameProfile getGameProfile() { return profile; }
  public String getScoreboardName() { return profile.getName(); }
  public float getHealth() { return health; }
  public void setHealth(float h) { health = Math.max(0, Math.min(getMaxHealth(), h)); }
  /**
   * Always 20 here; vanilla reads the max-health attribute.
   */
  public float getMaxHealth() { return 20; }
  public FoodData getFoodData() { return foodData; }
  public Abilities getAbilities() { return abilities; }
  public Inventory getInventory() { return inventory; }
  public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
  public ItemStack getItemInHand(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? inventory.getItem(inventory.selected) : offhand; }
  public void setItemInHand(InteractionHand h, ItemStack s) { if (h == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, s); else offhand = s; }
}
