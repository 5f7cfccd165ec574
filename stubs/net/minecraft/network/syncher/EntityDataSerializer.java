// Stand-in for Minecraft 1.20.1: the kind of a synced entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** createAccessor. */
    default EntityDataAccessor<T> m_135021_(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
