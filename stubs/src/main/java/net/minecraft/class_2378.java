// Stand-in for Minecraft's Registry: a map from ids to values.
package net.minecraft;

import java.util.Map;

@FunctionalInterface
public interface class_2378<T> {
    Map<class_2960, T> entries();

    /**
     * Silently replaces an existing id, where the game's registry rejects a duplicate.
     */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries().put(id, entry);
        return entry;
    }

    default T method_10223(class_2960 id) {
        return entries().get(id);
    }

    default class_2960 method_10221(T value) {
        return entries().entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
