// Stand-in for Minecraft's Box.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    final double[] min;
    final double[] max;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.min = new double[] {minX, minY, minZ};
        this.max = new double[] {maxX, maxY, maxZ};
    }

    public class_238 method_1014(double value) {
        return new class_238(min[0] - value, min[1] - value, min[2] - value, max[0] + value, max[1] + value, max[2] + value);
    }

    // Grows the box on the side the vector points to, so it covers the box moved along the vector.
    public class_238 method_18804(class_243 vec) {
        double[] d = {vec.field_1352, vec.field_1351, vec.field_1350};
        double[] lo = min.clone();
        double[] hi = max.clone();
        for (int i = 0; i < 3; i++) {
            if (d[i] < 0.0D) {
                lo[i] += d[i];
            } else {
                hi[i] += d[i];
            }
        }
        return new class_238(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]);
    }

    public boolean method_994(class_238 box) {
        for (int i = 0; i < 3; i++) {
            if (box.max[i] <= min[i] || box.min[i] >= max[i]) {
                return false;
            }
        }
        return true;
    }

    // The point where the segment from start to end first enters the box, if it does.
    public Optional<class_243> method_992(class_243 start, class_243 end) {
        double[] origin = {start.field_1352, start.field_1351, start.field_1350};
        double[] delta = {end.field_1352 - origin[0], end.field_1351 - origin[1], end.field_1350 - origin[2]};
        double near = 0.0D;
        double far = 1.0D;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0.0D) {
                if (origin[i] < min[i] || origin[i] > max[i]) {
                    return Optional.empty();
                }
            } else {
                double a = (min[i] - origin[i]) / delta[i];
                double b = (max[i] - origin[i]) / delta[i];
                near = Math.max(near, Math.min(a, b));
                far = Math.min(far, Math.max(a, b));
            }
        }
        return near > far ? Optional.empty() : Optional.of(start.method_1019(end.method_1020(start).method_1021(near)));
    }
}
