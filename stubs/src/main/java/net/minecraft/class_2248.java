// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 {
    final boolean solid;
    final boolean replaceable;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /**
     * Gives the bare registry id, while Minecraft's Block wraps it as Block{id}.
     */
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
