// Stand-in for Minecraft's SignBlock (the standing sign).
package net.minecraft;

public class class_2508 extends class_2248 {
    public static final class_2758 field_11559 = new class_2758("rotation");

    public class_2508() {
        super(false, false);
    }
}
