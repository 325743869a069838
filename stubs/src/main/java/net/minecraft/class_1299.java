// Stand-in for Minecraft's EntityType.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1538> field_6112 = class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", "lightning_bolt"), new class_1299<>(class_1538::new, class_4048.method_18385(0.0F, 0.0F)));
    public static final class_1299<class_3222> field_6097 = class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", "player"), new class_1299<>(null, class_4048.method_18385(0.6F, 1.8F)));
    private final class_4049<T> factory;
    final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    /**
     * No feature check here; the game's create returns null when the type is not enabled in the
     * world.
     */
    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
