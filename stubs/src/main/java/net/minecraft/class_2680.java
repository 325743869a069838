// Stand-in for Minecraft's BlockState.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    class_2680(class_2248 block) {
        super(block, Map.of());
    }

    private class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    @Override
    protected class_2680 create(Map<class_2769<?>, Comparable<?>> entries) {
        return new class_2680(owner, entries);
    }

    public class_2248 method_26204() {
        return owner;
    }

    public boolean method_45474() {
        return owner.replaceable;
    }

    /**
     * Ignores world and pos and returns the block's fixed flag.
     */
    public boolean method_26212(class_1922 world, class_2338 pos) {
        return owner.solid;
    }
}
