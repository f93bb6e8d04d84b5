package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's Registry: values stored by id, in registration order. */
public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> idOf = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key " + id);
        }
        registry.byId.put(id, value);
        registry.idOf.put(value, id);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    /** The id the value was registered under, or null. */
    public Identifier getKey(T value) {
        return idOf.get(value);
    }

    /** The value registered under the id, or null. */
    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public Optional<T> getOptional(ResourceKey<T> key) {
        return Optional.ofNullable(byId.get(key.location()));
    }

    public Set<Identifier> keySet() {
        return byId.keySet();
    }
}
