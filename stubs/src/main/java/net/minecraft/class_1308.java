// Stand-in for Minecraft's MobEntity.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected int field_6194;
    private final class_1408 navigation = new class_1408(this);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26828() {
        // Only one attribute is set here; the game's builder also holds the living-entity
        // defaults.
        return new class_5132.class_5133().method_26868(class_5134.field_23717, 16.0D);
    }

    public class_1408 method_5942() {
        return navigation;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        navigation.method_6360();
    }
}
