// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

public final class RegistryObject<T> {
    private final Identifier id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(Identifier id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    public Identifier getId() {
        return id;
    }

    /**
     * This gives null before creation, while Forge's get throws instead.
     */
    public T get() {
        return value;
    }

    void create() {
        value = supplier.get();
    }
}
