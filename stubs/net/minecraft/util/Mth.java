// Stand-in for Minecraft 1.20.1: maths helpers.
package net.minecraft.util;

public class Mth {
    /** lerp: start + delta * (end - start). */
    public static float m_14189_(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
