/*
 * Registers the mod's entity type, three items and eight numbered curse voice sounds as static
 * fields when the class loads. At initialization it pairs the entity type with its attribute set,
 * adds the items to a creative tab, and hooks a per-world end-of-tick handler, an item-use
 * callback and an operator command tree. The tick hook and most commands delegate to
 * HerobrineWorldEvents, which holds the enabled flag, timers and curse state. Using the cross on a
 * visible Herobrine removes it, spawns an entity at its spot, broadcasts a message and schedules a
 * curse. Holy water clears curse state and two effects.
 */
package com.ralmenia.herobrine;

import com.ralmenia.herobrine.entity.HerobrineEntity;

import java.util.Comparator;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class HerobrineMod implements ModInitializer {
    public static final String MOD_ID = "herobrine";
    /**
     * 20 * 60 * 2 gives 2400 ticks, two minutes at the game's 20 ticks per second.
     */
    public static final int FIRST_EVENT_DELAY_TICKS = 20 * 60 * 2;

    /**
     * Static fields initialize in textual order, so the sounds are registered before the entity
     * and items; id() works this early because MOD_ID is a compile-time constant.
     */
    public static final class_3414[] CURSE_VOICES = registerCurseVoices();

    /**
     * Hitbox is 0.6 wide and 1.8 tall, clients track it within 96 blocks, and its updates are sent
     * every 2 ticks.
     */
    public static final class_1299<HerobrineEntity> HEROBRINE = class_2378.method_10230(
            class_7923.field_41177,
            id("herobrine"),
            FabricEntityTypeBuilder.<HerobrineEntity>create(class_1311.field_6302, HerobrineEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(2)
                    .build()
    );

    /**
     * The settings call passes 1 here, while HOLY_WATER passes 16 and IRON_STICK keeps the default
     * settings.
     */
    public static final class_1792 THE_CROSS = class_2378.method_10230(
            class_7923.field_41178,
            id("the_cross"),
            new class_1792(new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 HOLY_WATER = class_2378.method_10230(
            class_7923.field_41178,
            id("holy_water"),
            new class_1792(new class_1792.class_1793().method_7889(16))
    );

    public static final class_1792 IRON_STICK = class_2378.method_10230(
            class_7923.field_41178,
            id("iron_stick"),
            new class_1792(new class_1792.class_1793())
    );

    /**
     * Builds an identifier in the mod's namespace, so id("holy_water") yields
     * herobrine:holy_water.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    /**
     * Identifiers are one-based: index 0 holds curse.voice_1 and index 7 holds curse.voice_8, each
     * sound event built from the same identifier it is registered under.
     */
    private static class_3414[] registerCurseVoices() {
        class_3414[] sounds = new class_3414[8];
        for (int i = 0; i < sounds.length; i++) {
            class_2960 id = id("curse.voice_" + (i + 1));
            sounds[i] = class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
        }
        return sounds;
    }

    @Override
    public void onInitialize() {
        // Supplies the attribute set that HerobrineEntity builds, which a living entity type needs
        // before it can spawn.
        FabricDefaultAttributeRegistry.register(HEROBRINE, HerobrineEntity.createHerobrineAttributes());

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(THE_CROSS);
            entries.method_45421(HOLY_WATER);
            entries.method_45421(IRON_STICK);
        });
        // The handler runs once per loaded world after each of its ticks, so every dimension
        // drives HerobrineWorldEvents separately.
        ServerTickEvents.END_WORLD_TICK.register(HerobrineWorldEvents::tick);
        UseItemCallback.EVENT.register(HerobrineMod::useHerobrineItem);
        // The whole /herobrine tree requires permission level 2; start, reset and status act on
        // the command source's world, and trigger and place return whatever count the delegated
        // method gives.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("herobrine")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("enable").executes(context -> {
                            HerobrineWorldEvents.setEnabled(true);
                            context.getSource().method_9226(() -> class_2561.method_43470("Herobrine events enabled."), true);
                            return 1;
                        }))
                        .then(class_2170.method_9247("disable").executes(context -> {
                            HerobrineWorldEvents.setEnabled(false);
                            context.getSource().method_9226(() -> class_2561.method_43470("Herobrine events disabled."), true);
                            return 1;
                        }))
                        .then(class_2170.method_9247("start").executes(context -> {
                            HerobrineWorldEvents.start(context.getSource().method_9225());
                            context.getSource().method_9226(() -> class_2561.method_43470("Herobrine events started."), true);
                            return 1;
                        }))
                        .then(class_2170.method_9247("reset").executes(context -> {
                            HerobrineWorldEvents.reset(context.getSource().method_9225());
                            context.getSource().method_9226(() -> class_2561.method_43470("Herobrine timer reset."), true);
                            return 1;
                        }))
                        .then(class_2170.method_9247("status").executes(context -> {
                            // Status passes false where the other subcommands pass true for the
                            // feedback flag.
                            context.getSource().method_9226(() -> class_2561.method_43470(HerobrineWorldEvents.getStatus(context.getSource().method_9225())), false);
                            return 1;
                        }))
                        .then(class_2170.method_9247("trigger")
                                .then(class_2170.method_9247("random").executes(context -> HerobrineWorldEvents.triggerRandom(context.getSource())))
                                .then(class_2170.method_9247("stalk").executes(context -> HerobrineWorldEvents.triggerStalk(context.getSource())))
                                .then(class_2170.method_9247("structure").executes(context -> HerobrineWorldEvents.triggerStructure(context.getSource())))
                                .then(class_2170.method_9247("church").executes(context -> HerobrineWorldEvents.triggerChurch(context.getSource()))))
                        .then(class_2170.method_9247("place")
                                .then(class_2170.method_9247("church").executes(context -> HerobrineWorldEvents.placeChurchTemplate(context.getSource()))))));
    }

    /**
     * Any other item falls through with method_22430, the same result returned for a blocked use,
     * leaving the stack untouched.
     */
    private static class_1271<class_1799> useHerobrineItem(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The callback runs before the game's spectator and cooldown checks, so both are made here.
        if (player.method_7325() || player.method_7357().method_7904(stack.method_7909())) {
            return class_1271.method_22430(stack);
        }
        if (stack.method_31574(THE_CROSS)) {
            return useCrossOnHerobrine(player, world, hand, stack);
        }
        if (stack.method_31574(HOLY_WATER)) {
            return splashHolyWater(player, world, stack);
        }
        return class_1271.method_22430(stack);
    }

    private static class_1271<class_1799> splashHolyWater(class_1657 player, class_1937 world, class_1799 stack) {
        // All work happens on the server; on the client, or with other player or world types, it
        // only returns method_22427.
        if (world.method_8608() || !(player instanceof class_3222 serverPlayer) || !(world instanceof class_3218 serverWorld)) {
            return class_1271.method_22427(stack);
        }

        boolean activeCurse = HerobrineWorldEvents.isCurseActive(serverWorld);
        boolean hasCurseEffects = serverPlayer.method_6059(class_1294.field_38092) || serverPlayer.method_6059(class_1294.field_5909);
        // With no active curse and neither effect present, nothing is consumed and no cooldown
        // starts.
        if (!activeCurse && !hasCurseEffects) {
            return class_1271.method_22430(stack);
        }

        HerobrineWorldEvents.cleanseCurse(serverWorld);
        serverPlayer.method_6016(class_1294.field_38092);
        serverPlayer.method_6016(class_1294.field_5909);
        serverPlayer.field_13987.method_14364(new class_2770(null, class_3419.field_15251));
        serverWorld.method_8396(null, serverPlayer.method_24515(), class_3417.field_14839, class_3419.field_15248, 1.0F, 1.2F);
        serverPlayer.method_7353(class_2561.method_43470("The whispers fade away.").method_27694(style -> style.method_36139(0x80D8FF)), true);
        // One flask is used per splash unless the player's ability flag field_7477 is set.
        if (!serverPlayer.method_31549().field_7477) {
            stack.method_7934(1);
        }
        // The 20-tick cooldown here and the 60-tick one on the cross are what the check in
        // useHerobrineItem enforces.
        serverPlayer.method_7357().method_7906(HOLY_WATER, 20);
        return class_1271.method_22427(stack);
    }

    private static class_1271<class_1799> useCrossOnHerobrine(class_1657 player, class_1937 world, class_1268 hand, class_1799 stack) {
        if (world.method_8608() || !(player instanceof class_3222 serverPlayer) || !(world instanceof class_3218 serverWorld)) {
            return class_1271.method_22427(stack);
        }

        Optional<HerobrineEntity> target = findLookedAtHerobrine(serverPlayer, serverWorld);
        // Missing the target leaves the cross without a cooldown, so the player can aim again at
        // once.
        if (target.isEmpty()) {
            return class_1271.method_22430(stack);
        }

        banishHerobrine(serverWorld, target.get());
        serverPlayer.method_7357().method_7906(THE_CROSS, 60);
        return class_1271.method_22427(stack);
    }

    // Nearest visible Herobrine whose hitbox lies on the player's line of sight within 64 blocks.
    private static Optional<HerobrineEntity> findLookedAtHerobrine(class_3222 player, class_3218 world) {
        class_243 start = player.method_33571();
        class_243 end = start.method_1019(player.method_5828(1.0F).method_1021(64.0D));
        class_238 searchBox = player.method_5829().method_18804(player.method_5828(1.0F).method_1021(64.0D)).method_1014(1.0D);
        return world.method_18023(HEROBRINE, searchBox, player::method_6057).stream()
                .filter(herobrine -> herobrine.method_5829().method_1014(0.2D).method_992(start, end).isPresent())
                .min(Comparator.comparingDouble(player::method_5858));
    }

    private static void banishHerobrine(class_3218 world, HerobrineEntity herobrine) {
        // Position is read before removal, since the spawned entity and later steps need where
        // Herobrine stood.
        class_243 position = herobrine.method_19538();
        herobrine.method_31472();

        class_1538 lightning = class_1299.field_6112.method_5883(world);
        // The factory can return null, in which case nothing is spawned but the banishment still
        // proceeds.
        if (lightning != null) {
            lightning.method_29495(position);
            world.method_8649(lightning);
        }

        world.method_27910(0, 6000, true, false);
        world.method_8503().method_3760().method_43514(class_2561.method_43470("why did you do that... you just fucked everything up"), false);
        // Curse timing is left to HerobrineWorldEvents; this only asks it to schedule one after
        // the cross.
        HerobrineWorldEvents.scheduleCurseAfterCross(world);
    }
}
