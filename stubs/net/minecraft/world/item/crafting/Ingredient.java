// Stand-in for Minecraft 1.20.1: a recipe ingredient (only the empty one is used).
package net.minecraft.world.item.crafting;

public class Ingredient {
    /** EMPTY. */
    public static final Ingredient f_43901_ = new Ingredient();

    private Ingredient() {
    }
}
