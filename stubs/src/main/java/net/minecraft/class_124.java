// Stand-in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
    /**
     * Only two of the game's formatting values exist here.
     */
    field_1054(0xFFFF55),
    field_1079(0xAA0000);

    final int color;

    class_124(int color) {
        this.color = color;
    }
}
