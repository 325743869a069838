// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8511 = register("rotten_flesh");
    public static final class_1792 field_8606 = register("bone");
    public static final class_1792 field_8276 = register("string");
    public static final class_1792 field_8600 = register("stick");
    public static final class_1792 field_8786 = register("bowl");
    public static final class_1792 field_8407 = register("paper");
    public static final class_1792 field_8713 = register("coal");

    private static class_1792 register(String path) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), new class_1792(new class_1792.class_1793()));
    }
}
