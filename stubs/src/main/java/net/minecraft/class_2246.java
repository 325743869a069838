// Stand-in for Minecraft's Blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(false, true));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(true, false));
    public static final class_2248 field_10515 = register("netherrack", new class_2248(true, false));
    public static final class_2248 field_10036 = register("fire", new class_2248(false, true));
    public static final class_2248 field_9979 = register("sandstone", new class_2248(true, false));
    public static final class_2248 field_10431 = register("oak_log", new class_2248(true, false));
    public static final class_2248 field_10121 = register("oak_sign", new class_2508());
    public static final class_2248 field_10034 = register("chest", new class_2248(false, false));

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", path), block);
    }
}
