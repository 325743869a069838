// Stand-in for the game itself: a console host that loads the mods named by fabric.mod.json and plays the server's part.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.server.MinecraftServer;

public final class StandInServer {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    private static boolean modsLoaded;
    private final long seed;
    private final class_6880<class_1959> biome;
    private final Map<String, class_2487> savedStates = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    public MinecraftServer server;

    public StandInServer(long seed, class_6880<class_1959> biome) throws IOException {
        loadMods();
        this.seed = seed;
        this.biome = biome;
        this.server = new MinecraftServer(seed, biome, savedStates);
    }

    public static void main(String[] args) throws IOException {
        StandInServer host = new StandInServer(args.length > 0 ? Long.parseLong(args[0]) : 0L, new class_6880.class_6883<>(class_1972.field_9451, new class_1959()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            host.run(line.trim());
        }
    }

    // Creates each main, then client entrypoint once, as the loader does, then fires the registration events.
    private static void loadMods() throws IOException {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        for (URL url : Collections.list(StandInServer.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            try (InputStream lang = StandInServer.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                if (lang != null) {
                    LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class));
                }
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Here every mod must have an entrypoints object with a main array, or this throws;
            // Fabric Loader treats both as optional.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(entrypoint.getAsString())).onInitialize();
            }
            // The host is also the game's client, so client entrypoints run too.
            for (JsonElement entrypoint : entrypoints.has("client") ? entrypoints.getAsJsonArray("client") : new JsonArray()) {
                ((ClientModInitializer) create(entrypoint.getAsString())).onInitializeClient();
            }
        }
        // The registry access argument is null here, where the game passes a real one, so any
        // command builder that reads it gets null.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, class_2170.class_5364.field_25420);
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Only this one tab's modify event fires, once at load; the game fires each tab's event
        // when it builds that tab's contents.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
        System.out.println("creative tab " + class_7706.field_41060 + ": " + entries.stacks);
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not create entrypoint " + className, exception);
        }
    }

    public void run(String line) {
        String[] words = line.split("\\s+");
        class_3218 world = server.method_30002();
        class_3222 player = online(world, words[0]);
        boolean playerLine = words.length > 1 && (words[1].startsWith("/") || Set.of("look", "tp", "hit", "use").contains(words[1]));
        if (playerLine && player == null) {
            System.out.println("No player named " + words[0] + " is online.");
        } else if (playerLine && words[1].startsWith("/")) {
            execute(new class_2168(world, player, ops.contains(player.name) ? 4 : 0), line.substring(line.indexOf('/') + 1));
        } else if (playerLine) {
            playerAction(world, player, words);
        } else if (words[0].equals("join")) {
            join(world, words[1]);
        } else if (words[0].equals("op")) {
            ops.add(words[1]);
            System.out.println("Made " + words[1] + " a server operator");
        } else if (words[0].equals("tick")) {
            tick(world, Integer.parseInt(words[1]));
        } else if (words[0].equals("blocks")) {
            world.blocks.forEach((pos, state) -> System.out.println(pos + " " + state + (world.blockEntities.containsKey(pos) ? " " + world.blockEntities.get(pos) : "")));
        } else if (words[0].equals("entities")) {
            world.entities.forEach(System.out::println);
        } else if (words[0].equals("restart")) {
            restart(world);
        } else if (words[0].equals("give")) {
            give(world, words);
        } else if (words[0].equals("render")) {
            render(world);
        } else if (!line.isEmpty()) {
            execute(new class_2168(world, null, 4), line.startsWith("/") ? line.substring(1) : line);
        }
    }

    private static class_3222 online(class_3218 world, String name) {
        return world.players.stream().filter(player -> player.name.equals(name)).findFirst().orElse(null);
    }

    private void execute(class_2168 source, String command) {
        try {
            DISPATCHER.execute(command, source);
        } catch (CommandSyntaxException exception) {
            source.method_9213(class_2561.method_43470(exception.getMessage()));
        }
    }

    private void join(class_3218 world, String name) {
        if (online(world, name) != null) {
            System.out.println(name + " is already online.");
            return;
        }
        class_3222 player = new class_3222(world, name);
        player.method_5808(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        world.players.add(player);
        System.out.println(name + " joined the game");
    }

    // Entities tick, then the mods' end-of-world-tick handlers run.
    private void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (class_1297 entity : new ArrayList<>(world.entities)) {
                if (entity.method_5805()) {
                    entity.method_5773();
                }
            }
            world.method_18456().forEach(class_3222::method_5773);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(server.method_30002());
        }
    }

    private void playerAction(class_3218 world, class_3222 player, String[] words) {
        if (words[1].equals("look")) {
            class_243 delta = new class_243(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])).method_1020(player.method_33571());
            player.method_36456((float) Math.toDegrees(Math.atan2(delta.field_1350, delta.field_1352)) - 90.0F);
            player.method_36457((float) -Math.toDegrees(Math.atan2(delta.field_1351, Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350))));
            System.out.println(player + " looks along " + player.method_5828(1.0F));
        } else if (words[1].equals("tp")) {
            player.method_29495(new class_243(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            System.out.println(player + " is at " + player.method_19538());
        } else if (words[1].equals("hit")) {
            // Within the 3 blocks a player can reach to attack.
            class_1297 target = world.entities.stream().filter(entity -> player.method_5858(entity) <= 9.0D)
                    .min(Comparator.comparingDouble(player::method_5858)).orElse(null);
            System.out.println(target == null ? player + " hits nothing" : player + " hits " + target + ": " + (target.method_5643(new class_1282(player), 1.0F) ? "damaged" : "no damage"));
        } else {
            class_1799 stack = player.method_5998(class_1268.field_5808);
            System.out.println(player + " uses " + stack);
            // As in the game, the callback runs before the cooldown check.
            class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808);
            boolean coolingDown = !stack.method_7960() && player.method_7357().method_7904(stack.method_7909());
            System.out.println(result.method_5467() == class_1269.field_5812 ? "use: success" : coolingDown ? stack.method_7909() + " is cooling down" : "use: pass");
        }
    }

    private void give(class_3218 world, String[] words) {
        class_3222 player = online(world, words[1]);
        class_1792 item = class_7923.field_41178.method_10223(class_2960.parse(words[2]));
        if (player == null || item == null) {
            System.out.println("No such player or item.");
            return;
        }
        player.mainHandStack = new class_1799(item, Math.min(words.length > 3 ? Integer.parseInt(words[3]) : 1, item.method_7882()));
        System.out.println(player + " now holds " + player.mainHandStack);
    }

    // Creates each registered renderer as the client would; nothing is drawn.
    private void render(class_3218 world) {
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> {
            class_897 renderer = factory.create(new class_5617.class_5618());
            class_2960 texture = renderer.method_3931(type.method_5883(world));
            boolean found = StandInServer.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
            System.out.println(type + ": " + (renderer instanceof class_909 ? "mob renderer" : "renderer") + " with " + (renderer instanceof class_922<?, ?> living ? living.method_4038().getClass().getSimpleName() : "no model")
                    + ", texture " + texture + (found ? " (found)" : " (missing)"));
        });
    }

    // Saves as the game does on shutdown (dirty states, entities with their data, the blocks), then loads a fresh server.
    private void restart(class_3218 world) {
        List<class_2487> entities = new ArrayList<>();
        world.entities.forEach(entity -> entities.add(entity.method_5647(new class_2487())));
        world.method_17983().method_125();
        server = new MinecraftServer(seed, biome, savedStates);
        class_3218 loaded = server.method_30002();
        loaded.blocks.putAll(world.blocks);
        loaded.blockEntities.putAll(world.blockEntities);
        loaded.highestBlockY = world.highestBlockY;
        for (class_2487 nbt : entities) {
            class_1297 entity = class_7923.field_41177.method_10223(class_2960.parse(nbt.method_10558("id"))).method_5883(loaded);
            entity.method_5651(nbt);
            loaded.entities.add(entity);
        }
        System.out.println("Server restarted with " + entities.size() + " entities; players must join again.");
    }
}
