// Stand-in for Minecraft 1.20.1: a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    /** The machines' map colour (a constant). */
    public static final MapColor f_283906_ = new MapColor();

    private MapColor() {
    }
}
