// Stand-in for Forge 47: the registry implementation, names and values both unique.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (key == null || value == null) throw new IllegalArgumentException("Null name or value for registry " + name);
        if (byName.containsKey(key)) {
            throw new IllegalStateException("Registry " + name + " already has an entry named " + key);
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Registry " + name + " already has " + value + " as " + byValue.get(value));
        }
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    /**
     * A missing name gives null in this stub, whereas Forge's defaulted registries, such as blocks
     * and items, return their default entry instead.
     */
    @Override
    public V getValue(ResourceLocation key) {
        return byName.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byName.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byName.values());
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
