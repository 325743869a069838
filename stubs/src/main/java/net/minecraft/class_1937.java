// Stand-in for Minecraft's World: flat ground up to y 63, air above, and the blocks set since.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public final class_5819 field_9229;
    private final MinecraftServer server;
    private final class_6880<class_1959> biome;
    final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    final List<class_3222> players = new ArrayList<>();
    int highestBlockY = 63;

    protected class_1937(MinecraftServer server, class_5819 random, class_6880<class_1959> biome) {
        this.server = server;
        this.field_9229 = random;
        this.biome = biome;
    }

    public boolean method_8608() {
        return false;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, (pos.method_10264() <= 63 ? class_2246.field_10219 : class_2246.field_10124).method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        highestBlockY = Math.max(highestBlockY, pos.method_10264());
        class_2248 block = state.method_26204();
        // Only chests and standing signs get a block entity; the game gives one to every block
        // with a block entity.
        if (block == class_2246.field_10034) {
            blockEntities.put(pos, new class_2595());
        } else if (block instanceof class_2508) {
            blockEntities.put(pos, new class_2625());
        } else {
            blockEntities.remove(pos);
        }
        // Always true, with no height check; the game returns false when nothing changes or pos is
        // out of bounds.
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    // Clients would redraw the block here; the stand-in has none.
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26204() == class_2246.field_10124;
    }

    /**
     * Ignores the heightmap type and scans down from the highest block set.
     */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        int y = highestBlockY + 1;
        while (y > -64 && method_22347(new class_2338(x, y - 1, z))) {
            y--;
        }
        return y;
    }

    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(heightmap, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    public boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());
    }

    /**
     * One biome for every position.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        System.out.println("spawned " + entity);
        return true;
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity.type == filter && entity.method_5829().method_994(box) && predicate.test((T) entity)) {
                found.add((T) entity);
            }
        }
        return found;
    }

    public class_1657 method_18470(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Reaches every player but except at any distance; the game limits it by distance from pos.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        for (class_3222 player : players) {
            if (player != except) {
                player.method_17356(sound, category, volume, pitch);
            }
        }
    }
}
