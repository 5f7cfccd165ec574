// Stand-in for Minecraft 1.20.1: the vanilla items the mod uses (the host registers them under their minecraft ids).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42650_ = new Item(new Item.Properties()); // AIR
    public static final Item f_42451_ = new Item(new Item.Properties()); // REDSTONE
    public static final Item f_151052_ = new Item(new Item.Properties()); // COPPER_INGOT
    public static final Item f_151049_ = new Item(new Item.Properties()); // AMETHYST_SHARD
    public static final Item f_42534_ = new Item(new Item.Properties()); // LAPIS_LAZULI
    public static final Item f_42416_ = new Item(new Item.Properties()); // IRON_INGOT
    public static final Item f_42501_ = new Item(new Item.Properties()); // SUGAR
}
