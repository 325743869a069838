// Stand-in for Minecraft's EntityNavigation: steps the mob straight toward its target.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        target = null;
    }

    // Each tick moves the mob by its movement speed attribute times the requested speed.
    public void method_6360() {
        if (target == null) {
            return;
        }
        class_243 delta = target.method_1020(mob.method_19538());
        double step = mob.attributes.getOrDefault(class_5134.field_23719, 0.1D) * speed;
        mob.method_29495(delta.method_1027() <= step * step ? target : mob.method_19538().method_1019(delta.method_1029().method_1021(step)));
    }
}
