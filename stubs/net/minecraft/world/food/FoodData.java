// Stand-in for FoodData: food, saturation.
package net.minecraft.world.food;
public class FoodData {
  int food = 20;
  float saturation = 5;
  public int getFoodLevel() { return food; }
  public void setFoodLevel(int v) { food = v; }
  public float getSaturationLevel() { return saturation; }
  public void setSaturation(float v) { saturation = v; }
}
