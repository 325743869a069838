// Stand-in for Minecraft's MinecraftServer: one world, its players and its structure templates.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_3485;
import net.minecraft.class_5819;
import net.minecraft.class_6880;

public class MinecraftServer {
    private final class_3218 world;
    private final class_3324 playerManager;
    private final class_3485 structureTemplateManager = new class_3485();

    /**
     * Creates just one world, where Minecraft runs a world per dimension; the player manager is
     * built on it.
     */
    public MinecraftServer(long seed, class_6880<class_1959> biome, Map<String, class_2487> savedStates) {
        this.world = new class_3218(this, class_5819.method_43049(seed), biome, savedStates);
        this.playerManager = new class_3324(world);
    }

    public class_3218 method_30002() {
        return world;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3485 method_27727() {
        return structureTemplateManager;
    }
}
