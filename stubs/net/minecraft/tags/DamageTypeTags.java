// Stand-in for Minecraft 1.20.1: damage type tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    /** IS_EXPLOSION. */
    public static final TagKey<DamageType> f_268415_ =
            new TagKey<>(new ResourceLocation("damage_type"), new ResourceLocation("is_explosion"));
}
