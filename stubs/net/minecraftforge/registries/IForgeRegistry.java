// Stand-in for Forge 47: a registry of named game objects.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getRegistryName();

    /** Host-facing: adds a value under a name. */
    void register(ResourceLocation key, V value);

    /** The value's name, or null when it is not registered. */
    ResourceLocation getKey(V value);

    /** The value under the name, or null. */
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    /** In registration order. */
    Collection<V> getValues();

    Set<ResourceLocation> getKeys();
}
