// Stand-in for Minecraft 1.20.1: the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN(1, -1), UP(0, -1), NORTH(3, 2), SOUTH(2, 0), WEST(5, 1), EAST(4, 3);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int opposite;
    private final int data2d;

    Direction(int opposite, int data2d) {
        this.opposite = opposite;
        this.data2d = data2d;
    }

    /** getOpposite. */
    public Direction m_122424_() {
        return values()[opposite];
    }

    /** fromYRot: the horizontal direction a yaw faces (0 south, 90 west, 180 north, 270 east). */
    public static Direction m_122364_(double yRot) {
        return BY_2D[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
