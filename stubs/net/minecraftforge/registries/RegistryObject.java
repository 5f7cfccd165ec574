// Stand-in for Forge 47: a handle to an entry a DeferredRegister fills when its registry is registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    /** Throws NullPointerException while the entry is not registered yet. */
    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    void fill(T registered) {
        value = registered;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
