// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    public final String registry;
    private final String modId;
    private final List<RegistryObject<T>> entries = new ArrayList<>();

    private DeferredRegister(String registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(String registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> entry = new RegistryObject<>(key(name).location(), supplier);
        entries.add(entry);
        return entry;
    }

    public ResourceKey<T> key(String name) {
        return ResourceKey.create(registry, Identifier.fromNamespaceAndPath(modId, name));
    }

    public void register(BusGroup bus) {
        // Block registers are inserted at the front so their entries are created before items, as
        // Forge registers blocks before items.
        bus.registers.add(registry.equals(ForgeRegistries.BLOCKS) ? 0 : bus.registers.size(), this);
    }

    public List<RegistryObject<T>> getEntries() {
        return entries;
    }

    public void addEntries() {
        entries.forEach(RegistryObject::create);
    }
}
