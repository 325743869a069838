// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    final class_1299<?> type;
    private final class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean invulnerable;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    /**
     * Ticking does nothing here; the game's entity tick runs its base tick.
     */
    public void method_5773() {
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
        System.out.println("removed " + this);
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_5803(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    // Plain entities take no damage, as in the game.
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, y + (this instanceof class_1657 ? 1.62F : type.dimensions.field_18068 * 0.85F), z);
    }

    public double method_5858(class_1297 entity) {
        return method_19538().method_1020(entity.method_19538()).method_1027();
    }

    public class_238 method_5829() {
        double half = type.dimensions.field_18067 / 2.0D;
        return new class_238(x - half, y, z - half, x + half, y + type.dimensions.field_18068, z + half);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5828(float tickDelta) {
        // The tick delta is ignored here; the game interpolates from the previous rotation.
        return class_243.method_1030(pitch, yaw);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_29495(class_243 pos) {
        method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch);
    }

    public UUID method_5667() {
        return uuid;
    }

    // The whole entity as the game saves it: position, rotation and id, then the entity's own data.
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10582("id", type.toString());
        // Position and rotation go under separate keys here, where the game writes them as Pos and
        // Rotation lists.
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10549("Yaw", yaw);
        nbt.method_10549("Pitch", pitch);
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), (float) nbt.method_10574("Yaw"), (float) nbt.method_10574("Pitch"));
        uuid = nbt.method_25926("UUID");
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    @Override
    public String toString() {
        return type + " at " + method_19538();
    }
}
