// Stand-in for Minecraft 1.20.1: a block state property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;
    private final List<T> values;

    protected Property(String name, Class<T> valueClass, List<T> values) {
        this.name = name;
        this.valueClass = valueClass;
        this.values = values;
    }

    /** getName. */
    public String getName() {
        return name;
    }

    /** getValueClass. */
    public Class<T> getValueClass() {
        return valueClass;
    }

    /** getPossibleValues, in order. */
    public Collection<T> getPossibleValues() {
        return values;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", values=" + values + "}";
    }
}
