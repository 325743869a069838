// Stand-in for Minecraft's ChestBlockEntity: 27 slots.
package net.minecraft;

import java.util.Arrays;

public class class_2595 extends class_2586 {
    private final class_1799[] stacks = new class_1799[27];

    public class_2595() {
        method_5448();
    }

    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /**
     * Stores the stack as given; Minecraft's chest also caps its count at the max stack size and
     * marks the entity dirty.
     */
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("chest");
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].method_7960()) {
                text.append(" [").append(slot).append("] ").append(stacks[slot]);
            }
        }
        return text.toString();
    }
}
