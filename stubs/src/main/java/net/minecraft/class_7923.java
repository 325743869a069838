// Stand-in for Minecraft's Registries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = create();
    public static final class_2378<class_1792> field_41178 = create();
    public static final class_2378<class_3414> field_41172 = create();
    public static final class_2378<class_2248> field_41175 = create();

    private static <T> class_2378<T> create() {
        // Starts empty, unlike Minecraft, whose registries hold vanilla entries.
        Map<class_2960, T> entries = new LinkedHashMap<>();
        return () -> entries;
    }
}
