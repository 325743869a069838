// Stand-in for Minecraft's SoundEvents: the two the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_14564 = new class_6880.class_6883<>(new class_5321<>(new class_2960("minecraft", "ambient.cave")), class_3414.method_47908(new class_2960("minecraft", "ambient.cave")));
    public static final class_3414 field_14839 = class_3414.method_47908(new class_2960("minecraft", "entity.splash_potion.break"));
}
