// Stand-in for Minecraft 1.20.1: the particle types the mod spawns.
package net.minecraft.core.particles;

/**
 * Only four types, unlike Minecraft's full set.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("f_123748_");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("f_123750_");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust");
}
