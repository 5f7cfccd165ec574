// Stand-in for Minecraft 1.20.1: the status effects the mod applies.
package net.minecraft.world.effect;

/**
 * Each effect here is only a named object and is not registered, unlike vanilla, which registers
 * each effect with a category and colour.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("minecraft:speed");
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    public static final MobEffect f_19599_ = new MobEffect("minecraft:mining_fatigue");
    public static final MobEffect f_19600_ = new MobEffect("minecraft:strength");
    public static final MobEffect f_19603_ = new MobEffect("minecraft:jump_boost");
    public static final MobEffect f_19606_ = new MobEffect("minecraft:resistance");
    public static final MobEffect f_19611_ = new MobEffect("minecraft:night_vision");
    public static final MobEffect f_19612_ = new MobEffect("minecraft:hunger");
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness");
}
