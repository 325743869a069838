// Stand-in for Minecraft's NbtCompound: named values kept in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Only a value of the fallback's own boxed type counts, so an int read as a double gives 0.0;
     * the game's numeric getters convert any stored number.
     */
    private <T> T get(String key, T fallback) {
        Object value = values.get(key);
        return fallback.getClass().isInstance(value) ? (T) value : fallback;
    }

    public int method_10550(String key) {
        return get(key, 0);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        return get(key, false);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public double method_10574(String key) {
        return get(key, 0.0D);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return get(key, "");
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public boolean method_25928(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID method_25926(String key) {
        return (UUID) values.get(key);
    }

    public void method_25927(String key, UUID value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return new java.util.TreeMap<>(values).toString();
    }
}
