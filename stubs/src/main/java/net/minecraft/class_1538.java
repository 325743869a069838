// Stand-in for Minecraft's LightningEntity: strikes, then goes after a few ticks.
package net.minecraft;

public class class_1538 extends class_1297 {
    private int ticksLeft = 3;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        if (--ticksLeft <= 0) {
            method_31472();
        }
    }
}
