// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5819 random, class_6880<class_1959> biome, Map<String, class_2487> savedStates) {
        super(server, random, biome);
        this.persistentStateManager = new class_26(savedStates);
    }

    public List<class_3222> method_18456() {
        return List.copyOf(players);
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    /**
     * Only prints; the game changes the world's weather.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        System.out.println("weather: " + (raining ? "rain" : "clear") + (thundering ? " and thunder" : "") + " for " + (raining ? rainDuration : clearDuration) + " ticks");
    }
}
