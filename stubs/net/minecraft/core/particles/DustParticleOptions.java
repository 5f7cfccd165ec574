// Stand-in for Minecraft 1.20.1: coloured dust particle options.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    public float getScale() {
        return scale;
    }

    @Override
    public ParticleType<DustParticleOptions> m_6012_() {
        return ParticleTypes.DUST;
    }

    /**
     * Vanilla's writeToString prints the type's id and two decimals; this prints raw floats.
     */
    @Override
    public String toString() {
        return "dust " + color.x() + " " + color.y() + " " + color.z() + " " + scale;
    }
}
