// Stand-in for Minecraft's SignBlockEntity.
package net.minecraft;

public class class_2625 extends class_2586 {
    private class_8242 frontText = new class_8242();

    /**
     * Always sets the front text and returns true; the game writes the back when front is false.
     */
    public boolean method_49840(class_8242 text, boolean front) {
        frontText = text;
        return true;
    }

    @Override
    public String toString() {
        return "sign " + frontText;
    }
}
