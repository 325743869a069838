// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public abstract class class_2586 {
    public void method_5431() {
    }
}
