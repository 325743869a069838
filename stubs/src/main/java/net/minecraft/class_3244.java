// Stand-in for Minecraft's ServerPlayNetworkHandler.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /**
     * Only prints; Minecraft's sends the packet over the player's connection.
     */
    public void method_14364(class_2596<?> packet) {
        System.out.println(player + " <- " + packet);
    }

    public void method_14367(class_2561 reason) {
        System.out.println(player + " was kicked: " + reason);
        player.method_37908().players.remove(player);
    }
}
