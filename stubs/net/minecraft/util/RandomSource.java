// Stand-in for Minecraft 1.20.1: a random number source, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create: a new source with a fresh seed. */
    static RandomSource m_216327_() {
        return new Simple(new Random());
    }

    /** nextDouble in [0, 1). */
    double m_188500_();

    /** nextBoolean. */
    boolean m_188499_();

    /** nextInt in [0, bound). */
    int m_188503_(int bound);

    record Simple(Random random) implements RandomSource {
        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }
    }
}
