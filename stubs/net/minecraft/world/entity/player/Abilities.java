// Stand-in for Minecraft 1.20.1: a player's abilities (the mod reads only instabuild, i.e. creative building).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_; // instabuild
}
