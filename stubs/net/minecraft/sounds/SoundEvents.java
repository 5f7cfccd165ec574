// Stand-in for Minecraft 1.20.1: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * These location paths repeat the field names, not vanilla's registered sound ids.
 */
public class SoundEvents {
    public static final SoundEvent f_11677_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11677_"));
    public static final SoundEvent f_12473_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12473_"));
    public static final Holder.Reference<SoundEvent> f_12209_ =
            new Holder.Reference<>(SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12209_")));
    public static final Holder.Reference<SoundEvent> f_12216_ =
            new Holder.Reference<>(SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12216_")));
}
