// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public static class_243 method_24953(class_2382 vec) {
        return new class_243(vec.method_10263() + 0.5D, vec.method_10264() + 0.5D, vec.method_10260() + 0.5D);
    }

    // Yaw 0 looks along +z, yaw 90 along -x; pitch 90 looks straight down.
    public static class_243 method_1030(float pitch, float yaw) {
        double pitchRadians = Math.toRadians(pitch);
        double yawRadians = Math.toRadians(yaw);
        return new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    public class_243 method_1019(class_243 vec) {
        return new class_243(field_1352 + vec.field_1352, field_1351 + vec.field_1351, field_1350 + vec.field_1350);
    }

    public class_243 method_1020(class_243 vec) {
        return method_1019(vec.method_1021(-1.0D));
    }

    public class_243 method_1021(double value) {
        return new class_243(field_1352 * value, field_1351 * value, field_1350 * value);
    }

    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    // As in the game, a vector too short to have a direction normalizes to zero.
    public class_243 method_1029() {
        double length = Math.sqrt(method_1027());
        return length < 1.0E-4D ? new class_243(0.0D, 0.0D, 0.0D) : method_1021(1.0D / length);
    }

    /**
     * Rounds to two decimals; the game prints the full values in parentheses.
     */
    @Override
    public String toString() {
        return String.format("%.2f %.2f %.2f", field_1352, field_1351, field_1350);
    }
}
