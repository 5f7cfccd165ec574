// Stand-in for Forge 47: a capability value, resolved on first use.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;

/**
 * Unlike Forge's class, this stub has no invalidate, isPresent or map, so an instance made by of
 * never turns empty.
 */
public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private T resolved;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    private T value() {
        if (supplier == null) return null;
        if (resolved == null) resolved = Objects.requireNonNull(supplier.get(), "LazyOptional supplier returned null");
        return resolved;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T value = value();
        if (value != null) consumer.accept(value);
    }

    /** Host-facing: the value as an Optional. */
    public Optional<T> resolve() {
        return Optional.ofNullable(value());
    }
}
