// Stand-in for Minecraft's ServerCommandSource: a player or the console.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final class_3222 player;
    private final int level;

    public class_2168(class_3218 world, class_3222 player, int level) {
        this.world = world;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // Ignores broadcastToOps; the game also tells operators when it is true.
        System.out.println("[" + name() + " feedback] " + feedbackSupplier.get());
    }

    public void method_9213(class_2561 message) {
        System.out.println("[" + name() + " error] " + message);
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_3222 method_44023() {
        return player;
    }

    String name() {
        return player == null ? "Server" : player.name;
    }
}
