// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1796 itemCooldownManager = new class_1796();
    private final class_1656 abilities = new class_1656();
    class_1799 mainHandStack = class_1799.field_8037;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
    }

    public class_1799 method_5998(class_1268 hand) {
        // The off hand is always empty here.
        return hand == class_1268.field_5808 ? mainHandStack : class_1799.field_8037;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    // The console host has no game modes, so no player is a spectator.
    public boolean method_7325() {
        return false;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public abstract void method_7353(class_2561 message, boolean overlay);

    public abstract void method_17356(class_3414 sound, class_3419 category, float volume, float pitch);
}
