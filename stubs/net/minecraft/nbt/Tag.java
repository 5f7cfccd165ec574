// Stand-in for Minecraft 1.20.1: an NBT tag (compound or list).
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;
    int TAG_LIST = 9;

    /** getId: the tag type number (10 compound, 9 list). */
    byte m_7060_();

    /** copy: a deep copy. */
    Tag m_6426_();
}
