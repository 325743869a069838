// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
    public static int method_15395(class_5819 random, int min, int max) {
        return min >= max ? min : random.method_43048(max - min + 1) + min;
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    /**
     * Exact Math.atan2; Minecraft's MathHelper.atan2 is its own approximation, so results can
     * differ slightly.
     */
    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }
}
