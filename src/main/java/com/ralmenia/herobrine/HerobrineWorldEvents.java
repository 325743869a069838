/*
 * Runs a per-world Herobrine scare sequence whose progress is kept in a saved WorldState, loaded
 * through getState by every entry point. tick counts ticks while players are present, shows a
 * one-time intro that announces Herobrine, disconnects everyone and writes a desktop text file,
 * then alternates random structures and stalking spawns on a 25 to 90 second cooldown. A separate
 * curse track runs from scheduleCurseAfterCross through a 200-tick countdown, a disconnect that
 * sets awaitingCurseOnRejoin, and the active curse that tickCurse drives on later ticks until
 * cleanseCurse clears it. The trigger and place methods return 1 on success, or send an error to
 * the source and return 0.
 */
package com.ralmenia.herobrine;

import com.ralmenia.herobrine.entity.HerobrineEntity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1802;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2508;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3532;
import net.minecraft.class_8242;

public final class HerobrineWorldEvents {
    /**
     * Key passed to getState for loading or creating the WorldState, so every method here reads
     * and writes the same saved record for a world.
     */
    private static final String STATE_ID = "herobrine_events";
    /**
     * Disconnect reason sent to every player in the world when the intro runs, from tick or from
     * start.
     */
    private static final String PRESENCE_WARNING = "Uh oh, we have detected a presence in you world, we recommened you not to join back as the presence can harm you and you computer, if you wish to join, please continue.";
    /**
     * Disconnect reason sent when the pending curse countdown reaches zero.
     */
    private static final String CURSE_WARNING = "its too late, i am here";
    private static final String WARNING_FILE_NAME = "warning.txt";
    /**
     * Written as-is by writeDesktopWarningFile into warning.txt.
     */
    private static final String WARNING_FILE_TEXT = "p dhz pu tf dvysk wshfpun, huk aolu, zvtl lupaf qvpulk, p kvua ruvd doha ol dhz iba ol ohk mbss dopal lflz, ol jvbsk alslwvya, huk p aovbno vusf aol nvkz jvbsk mv aoha, huk aolu p ylhspglk, dhz ol h nvk, huk aolu zaybjabylz zahyalk av hwwlhy, p ruvd p kpkua thrl aolzl iljhbzl aolf dlyl thkl vm ulaolyyhjr, huk p ohcl ulcly illu av aol ulaoly, pm zvtlvul pz ylhkpun aopz, wslhzl zluk olsw";
    /**
     * buildSignTrail picks one entry at random and wraps it into lines of at most 15 characters,
     * four lines per sign, so longer entries span several signs; "leave" fits on one line and one
     * sign.
     */
    private static final String[] SIGN_MESSAGES = {
        "you are not supposed to be here",
        "leave",
        "how did you get here",
        "extox ghp, max uenx cxtgxw tgw uenx labkm znr pbee zxm rhn",
        "whgm eblmxg mh abf",
        "maxr vtee abf max axkhukbgx",
        "ZXM MAX YNVD HNM HY MABL PHKEW RHN TKX LH YNVDXW"
    };
    /**
     * Cycled in order by tickCurse, which advances the index before reading it, so with a fresh
     * index of 0 the first whisper shown is entry 1.
     */
    private static final String[] CURSE_SUBTITLES = {
        "Herobrine whispers: there is no leaving now",
        "Herobrine whispers: you should not have done that",
        "Herobrine whispers: the world is mine",
        "Herobrine whispers: everyone comes with me",
        "Herobrine whispers: the light is gone",
        "Herobrine whispers: you opened it",
        "Herobrine whispers: listen closely",
        "Herobrine whispers: this world remembers"
    };
    /**
     * Static and not stored in WorldState, so it is shared by all worlds and is true again
     * whenever the class is loaded; it gates only the intro and regular events, not the curse
     * track.
     */
    private static boolean enabled = true;

    private HerobrineWorldEvents() {
    }

    /**
     * Returns at once when the world has no players, so ticks, the curse countdown and every
     * cooldown advance only while someone is present. The curse steps run before the enabled
     * check, so setEnabled(false) does not stop a curse.
     */
    public static void tick(class_3218 world) {
        if (world.method_18456().isEmpty()) {
            return;
        }

        WorldState state = getState(world);
        state.ticks++;
        state.method_80();

        // This flag is set when sendToMenuThenCurseOnRejoin disconnected everyone; the first tick
        // with a player present again turns it into the active curse. tickCurse runs later in this
        // same tick, sees curseSoundCooldown 1, lowers it to 0 and returns, so the first whisper
        // plays on the next tick.
        if (state.awaitingCurseOnRejoin) {
            state.awaitingCurseOnRejoin = false;
            state.cursed = true;
            state.curseSoundCooldown = 1;
            state.method_80();
        }

        // Counts down from the 200 set by scheduleCurseAfterCross, one per tick with players
        // present; on the tick it reaches 0 the chat line is broadcast and players are
        // disconnected, and because awaitingCurseOnRejoin is now set the curse starts on the next
        // tick someone is present.
        if (state.pendingCurseTicks > 0) {
            state.pendingCurseTicks--;

            if (state.pendingCurseTicks == 0) {
                world.method_8503().method_3760().method_43514(class_2561.method_43470("<Herobrine> if im going down, im taking everyone else with me"), false);
                sendToMenuThenCurseOnRejoin(world, CURSE_WARNING);
            }

            state.method_80();
        }

        if (state.cursed) {
            tickCurse(world, state);
        }

        if (!enabled) {
            return;
        }

        // The intro fires once, after FIRST_EVENT_DELAY_TICKS (2400 ticks) with players present,
        // and never while any curse stage is pending or active. The return keeps a regular event
        // from also running on this tick.
        if (!state.presenceAnnounced && !state.cursed && !state.awaitingCurseOnRejoin && state.pendingCurseTicks <= 0 && state.ticks >= HerobrineMod.FIRST_EVENT_DELAY_TICKS) {
            state.presenceAnnounced = true;
            state.started = true;
            state.method_80();
            announceHerobrineJoined(world);
            sendToMenu(world, PRESENCE_WARNING);
            return;
        }

        // started is set by the intro, by start or by startSilently; until then no regular events
        // run.
        if (!state.started) {
            return;
        }

        // The cooldown drops by one each tick; a tick that finds it at 0 rolls an event and sets a
        // fresh cooldown.
        if (state.eventCooldown > 0) {
            state.eventCooldown--;
            return;
        }

        // The new cooldown, between 25*20 = 500 and 90*20 = 1800 ticks, is set before a player is
        // picked, so a roll whose spawn finds no spot still waits the full cooldown.
        state.eventCooldown = class_3532.method_15395(world.field_9229, 25 * 20, 90 * 20);
        class_3222 player = pickPlayer(world);
        if (player == null) {
            return;
        }

        // A roll under 0.65 builds a structure (which may itself become a church), otherwise a
        // Herobrine is spawned; triggerRandom uses an even split instead.
        if (world.field_9229.method_43057() < 0.65F) {
            spawnSign(player, world);
        } else {
            spawnHerobrine(player, world);
        }
    }

    /**
     * Changes the flag for every world at once.
     */
    public static void setEnabled(boolean enabled) {
        HerobrineWorldEvents.enabled = enabled;
    }

    /**
     * Runs the intro immediately, without the curse-flag checks tick applies. ticks is raised to
     * at least FIRST_EVENT_DELAY_TICKS so getStatus reports the timer as done, and eventCooldown 0
     * lets the first regular event fire on the first tick with a player present afterwards.
     */
    public static void start(class_3218 world) {
        WorldState state = getState(world);
        state.presenceAnnounced = true;
        state.started = true;
        state.ticks = Math.max(state.ticks, HerobrineMod.FIRST_EVENT_DELAY_TICKS);
        state.eventCooldown = 0;
        state.method_80();
        announceHerobrineJoined(world);
        sendToMenu(world, PRESENCE_WARNING);
    }

    /**
     * Clears every saved field, curse stages included, but leaves the static enabled flag as it
     * is.
     */
    public static void reset(class_3218 world) {
        WorldState state = getState(world);
        state.reset();
        state.method_80();
    }

    /**
     * Starts the curse directly, skipping the countdown and disconnect; pendingCurseTicks is left
     * alone, so a countdown already running still ends in a disconnect.
     */
    public static void activateCurse(class_3218 world) {
        WorldState state = getState(world);
        state.cursed = true;
        state.curseSoundCooldown = 1;
        state.awaitingCurseOnRejoin = false;
        state.method_80();
    }

    /**
     * 10 * 20 = 200 ticks; calling again while a countdown runs restarts it at 200.
     */
    public static void scheduleCurseAfterCross(class_3218 world) {
        WorldState state = getState(world);
        state.pendingCurseTicks = 10 * 20;
        state.method_80();
    }

    /**
     * True during any of the three curse stages: countdown, waiting for a rejoin, or active.
     */
    public static boolean isCurseActive(class_3218 world) {
        WorldState state = getState(world);
        return state.cursed || state.awaitingCurseOnRejoin || state.pendingCurseTicks > 0;
    }

    /**
     * Clears all curse stages and cooldowns; curseSubtitleIndex and curseVoiceIndex are kept, so a
     * later curse continues the whisper cycle where it stopped. started and presenceAnnounced are
     * untouched.
     */
    public static void cleanseCurse(class_3218 world) {
        WorldState state = getState(world);
        state.cursed = false;
        state.awaitingCurseOnRejoin = false;
        state.pendingCurseTicks = 0;
        state.curseSoundCooldown = 0;
        state.curseHerobrineCooldown = 0;
        state.method_80();
    }

    public static String getStatus(class_3218 world) {
        WorldState state = getState(world);
        // With ticks = 1000 and a 2400-tick delay this gives (2400 - 1000) / 20 = 70 seconds; once
        // ticks passes the delay the clamp keeps it at 0. The cooldown uses integer division, so
        // 1799 ticks shows as 89s.
        int secondsLeft = Math.max(0, (HerobrineMod.FIRST_EVENT_DELAY_TICKS - state.ticks) / 20);
        return "Herobrine events: " + (enabled ? "enabled" : "disabled")
            + ", started: " + state.started
            + ", intro shown: " + state.presenceAnnounced
            + ", timer: " + (state.started ? "done" : secondsLeft + "s left")
            + ", cooldown: " + (state.eventCooldown / 20) + "s";
    }

    /**
     * Uses an even split between structure and stalker; startSilently afterwards marks events as
     * started without the intro and sets a fresh cooldown, so a regular event does not follow
     * right away.
     */
    public static int triggerRandom(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only a player can trigger Herobrine events."));
            return 0;
        }

        if (source.method_9225().field_9229.method_43057() < 0.5F) {
            spawnSign(player, source.method_9225());
            source.method_9226(() -> class_2561.method_43470("Triggered a Herobrine structure."), true);
        } else {
            spawnHerobrine(player, source.method_9225());
            source.method_9226(() -> class_2561.method_43470("Triggered a Herobrine stalking event."), true);
        }
        startSilently(source.method_9225());
        return 1;
    }

    public static int triggerStalk(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only a player can trigger Herobrine stalking."));
            return 0;
        }

        spawnHerobrine(player, source.method_9225());
        startSilently(source.method_9225());
        source.method_9226(() -> class_2561.method_43470("Triggered a Herobrine stalking event."), true);
        return 1;
    }

    public static int triggerStructure(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only a player can trigger Herobrine structures."));
            return 0;
        }

        spawnSign(player, source.method_9225());
        startSilently(source.method_9225());
        source.method_9226(() -> class_2561.method_43470("Triggered a Herobrine structure."), true);
        return 1;
    }

    /**
     * startSilently runs even when no spot was found, so a failed church still starts regular
     * events and resets their cooldown.
     */
    public static int triggerChurch(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only a player can trigger a church."));
            return 0;
        }

        boolean built = spawnChurch(player, source.method_9225());
        startSilently(source.method_9225());
        if (built) {
            source.method_9226(() -> class_2561.method_43470("Triggered a rare Church structure."), true);
            return 1;
        }

        source.method_9213(class_2561.method_43470("Could not find enough space for a Church."));
        return 0;
    }

    /**
     * Places the church centred on the player's block, with no plains check and no startSilently
     * call, unlike spawnChurch. For a template 15 wide, the x offset is (-15) / 2 = -7, since Java
     * division truncates toward zero.
     */
    public static int placeChurchTemplate(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("Only a player can place a church."));
            return 0;
        }

        class_3218 world = source.method_9225();
        // Looks up the template by HerobrineMod.id("church"); an empty Optional ends the command
        // with an error.
        Optional<class_3499> template = world.method_8503().method_27727().method_15094(HerobrineMod.id("church"));
        if (template.isEmpty()) {
            source.method_9213(class_2561.method_43470("Could not find the church template."));
            return 0;
        }

        // The y offset is 0 here, whereas spawnChurch lowers the template by one block.
        class_2338 pos = player.method_24515().method_10069(
            -template.get().method_15160().method_10263() / 2,
            0,
            -template.get().method_15160().method_10260() / 2
        );

        if (!placeChurchTemplateAt(world, template.get(), pos)) {
            source.method_9213(class_2561.method_43470("Could not place the church template."));
            return 0;
        }

        source.method_9226(() -> class_2561.method_43470("Placed the Church template."), true);
        return 1;
    }

    private static WorldState getState(class_3218 world) {
        return world.method_17983().method_17924(WorldState::fromNbt, WorldState::new, STATE_ID);
    }

    /**
     * Marks the event loop as started without the intro, disconnect or file, and draws a fresh 500
     * to 1800 tick cooldown.
     */
    private static void startSilently(class_3218 world) {
        WorldState state = getState(world);
        state.started = true;
        state.eventCooldown = class_3532.method_15395(world.field_9229, 25 * 20, 90 * 20);
        state.method_80();
    }

    /**
     * The chat line goes to the player list from method_3760, and each player in that list gets
     * the sound, with 1.0F and 0.7F as the last two arguments.
     */
    private static void announceHerobrineJoined(class_3218 world) {
        world.method_8503().method_3760().method_43514(class_2561.method_43471("text.herobrine.joined").method_27692(class_124.field_1054), false);
        for (class_3222 player : world.method_8503().method_3760().method_14571()) {
            player.method_17356(class_3417.field_14564.comp_349(), class_3419.field_15256, 1.0F, 0.7F);
        }

        // Runs on every intro, whether from tick or start. It writes the fixed text to warning.txt
        // under the user's Desktop folder in the home directory, creating the folder first. A folder
        // that cannot be created or written leaves the file out, and the intro goes on.
        writeDesktopWarningFile();
    }

    /**
     * Both effects are reapplied on every curse tick with a duration of 20 * 20 = 400 ticks, so
     * they never run out while the curse lasts and can linger up to 400 ticks after cleanseCurse.
     */
    private static void tickCurse(class_3218 world, WorldState state) {
        for (class_3222 player : world.method_18456()) {
            player.method_6092(new class_1293(class_1294.field_38092, 20 * 20, 0, true, false, true));
            player.method_6092(new class_1293(class_1294.field_5909, 20 * 20, 1, true, false, true));
        }

        // After a spawn wave the cooldown is set to 160 and lowered on each of the next 160 ticks,
        // so waves come 161 ticks apart.
        if (state.curseHerobrineCooldown > 0) {
            state.curseHerobrineCooldown--;
        } else {
            state.curseHerobrineCooldown = 8 * 20;
            for (class_3222 player : world.method_18456()) {
                spawnCursedHerobrineNear(world, player, true);

                // A coin flip adds a second spawn in the ring around the player; both spawns share
                // the limit of five within 80 blocks.
                if (world.field_9229.method_43056()) {
                    spawnCursedHerobrineNear(world, player, false);
                }
            }
        }

        // The whisper cooldown works like the spawn cooldown: set to 100 and counted down over 100
        // ticks, so whispers play 101 ticks apart.
        if (state.curseSoundCooldown > 0) {
            state.curseSoundCooldown--;
            state.method_80();
            return;
        }

        state.curseSoundCooldown = 5 * 20;
        state.curseSubtitleIndex = (state.curseSubtitleIndex + 1) % CURSE_SUBTITLES.length;
        class_2561 subtitle = class_2561.method_43470(CURSE_SUBTITLES[state.curseSubtitleIndex]).method_27692(class_124.field_1079);
        for (class_3222 player : world.method_18456()) {
            player.method_7353(subtitle, true);
            // The voice index wraps by CURSE_VOICES.length rather than by the subtitle count, so
            // voices and subtitles pair up differently on each pass when the two arrays differ in
            // length.
            player.method_17356(HerobrineMod.CURSE_VOICES[state.curseVoiceIndex], class_3419.field_15251, 1.0F, 1.0F);
        }

        state.curseVoiceIndex = (state.curseVoiceIndex + 1) % HerobrineMod.CURSE_VOICES.length;
        state.method_80();
    }

    // Disconnects every player in the world with the given message.
    private static void sendToMenu(class_3218 world, String message) {
        for (class_3222 player : world.method_18456()) {
            player.field_13987.method_14367(class_2561.method_43470(message));
        }
    }

    /**
     * awaitingCurseOnRejoin is saved before anyone is disconnected, and cursed is cleared so
     * tickCurse stops until a player is present again and tick turns the flag into the active
     * curse.
     */
    private static void sendToMenuThenCurseOnRejoin(class_3218 world, String message) {
        WorldState state = getState(world);
        state.awaitingCurseOnRejoin = true;
        state.cursed = false;
        state.method_80();

        for (class_3222 player : world.method_18456()) {
            player.field_13987.method_14367(class_2561.method_43470(message));
        }
    }

    /**
     * Returns null for an empty list; tick already returns early without players, but the caller
     * still checks for null.
     */
    private static class_3222 pickPlayer(class_3218 world) {
        List<class_3222> players = world.method_18456();
        return players.isEmpty() ? null : players.get(world.field_9229.method_43048(players.size()));
    }

    /**
     * Skips the spawn when two or more Herobrines are within 96 blocks of the player's box;
     * otherwise it tries a surface spot 20 to 60 blocks away, facing the player, with x and z
     * moved to the block centre.
     */
    private static void spawnHerobrine(class_3222 player, class_3218 world) {
        if (world.method_18023(HerobrineMod.HEROBRINE, player.method_5829().method_1014(96.0D), entity -> true).size() >= 2) {
            return;
        }

        class_2338 spawnPos = findSurfaceNearPlayer(player, world, 20, 60);
        if (spawnPos == null) {
            return;
        }

        HerobrineEntity herobrine = HerobrineMod.HEROBRINE.method_5883(world);
        if (herobrine == null) {
            return;
        }

        herobrine.method_5808(spawnPos.method_10263() + 0.5D, spawnPos.method_10264(), spawnPos.method_10260() + 0.5D, facePlayer(spawnPos, player), 0.0F);
        herobrine.setTargetPlayer(player.method_5667());
        world.method_8649(herobrine);
    }

    /**
     * Same spawn steps as spawnHerobrine, but capped at five within 80 blocks; inFront aims for a
     * spot in the player's view, otherwise a ring 14 to 24 blocks out.
     */
    private static void spawnCursedHerobrineNear(class_3218 world, class_3222 player, boolean inFront) {
        if (world.method_18023(HerobrineMod.HEROBRINE, player.method_5829().method_1014(80.0D), entity -> true).size() >= 5) {
            return;
        }

        class_2338 spawnPos = inFront
            ? findCursedFrontPosition(world, player)
            : findSurfaceNearPlayer(player, world, 14, 24);
        if (spawnPos == null) {
            return;
        }

        HerobrineEntity herobrine = HerobrineMod.HEROBRINE.method_5883(world);
        if (herobrine == null) {
            return;
        }

        herobrine.method_5808(spawnPos.method_10263() + 0.5D, spawnPos.method_10264(), spawnPos.method_10260() + 0.5D, facePlayer(spawnPos, player), 0.0F);
        herobrine.setTargetPlayer(player.method_5667());
        world.method_8649(herobrine);
    }

    // Looks for a free spot on the surface along the player's horizontal view direction.
    private static class_2338 findCursedFrontPosition(class_3218 world, class_3222 player) {
        class_243 look = player.method_5828(1.0F);
        class_243 flatLook = new class_243(look.field_1352, 0.0D, look.field_1350);
        // When the look vector is nearly vertical its flattened length is close to zero and would
        // not normalize to a usable direction, so a fallback vector is built from method_36454
        // before normalizing.
        if (flatLook.method_1027() < 0.001D) {
            flatLook = class_243.method_1030(0.0F, player.method_36454());
        }
        flatLook = flatLook.method_1029();

        // Tries 15, 18, 21 and 24 blocks ahead, nearest first, and returns the first spot with
        // space for two blocks and a block below that passes method_26212.
        for (int distance = 15; distance <= 24; distance += 3) {
            int x = class_3532.method_15357(player.method_23317() + flatLook.field_1352 * distance);
            int z = class_3532.method_15357(player.method_23321() + flatLook.field_1350 * distance);
            int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 pos = new class_2338(x, y, z);
            if (world.method_22347(pos) && world.method_22347(pos.method_10084())
                && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
                return pos;
            }
        }

        return null;
    }

    /**
     * About 6 percent of calls try a church first; if the church cannot be placed, a normal
     * structure is built instead.
     */
    private static void spawnSign(class_3222 player, class_3218 world) {
        if (world.field_9229.method_43057() < 0.06F && spawnChurch(player, world)) {
            return;
        }

        class_2338 base = findSurfaceNearPlayer(player, world, 12, 28);
        if (base == null) {
            return;
        }

        // Each of the three small structures gets one third of the remaining rolls.
        int roll = world.field_9229.method_43048(3);
        if (roll == 0) {
            buildTinyPyramid(world, base);
        } else if (roll == 1) {
            buildLogMarker(world, base);
        } else {
            buildSignTrail(world, player, base);
        }
    }

    /**
     * Looks for a surface spot 45 to 95 blocks away that also matches the biome key, then centres
     * the template on it and lowers it by one block.
     */
    private static boolean spawnChurch(class_3222 player, class_3218 world) {
        Optional<class_3499> template = world.method_8503().method_27727().method_15094(HerobrineMod.id("church"));
        if (template.isEmpty()) {
            return false;
        }

        class_2338 surface = findPlainsSurfaceNearPlayer(player, world, 45, 95);
        if (surface == null) {
            return false;
        }

        class_2338 pos = surface.method_10069(
            -template.get().method_15160().method_10263() / 2,
            -1,
            -template.get().method_15160().method_10260() / 2
        );

        return placeChurchTemplateAt(world, template.get(), pos);
    }

    private static boolean placeChurchTemplateAt(class_3218 world, class_3499 template, class_2338 pos) {
        // Mirror and rotation are fixed, so the placed footprint has the template's own x and z
        // size, which is what fillChurchTemplateChests scans.
        class_3492 placementData = new class_3492()
            .method_15125(class_2415.field_11302)
            .method_15123(class_2470.field_11467)
            .method_15133(false)
            .method_15131(true);

        // Chests are filled only when placement reports success; a false result is returned as is
        // to the caller.
        boolean placed = template.method_15172(world, pos, pos, placementData, world.field_9229, 2);
        if (placed) {
            fillChurchTemplateChests(world, pos, template);
        }
        return placed;
    }

    // Only the first chest found may receive the rare items.
    private static void fillChurchTemplateChests(class_3218 world, class_2338 origin, class_3499 template) {
        // Scans every position of the template box in x, then y, then z order; the first chest
        // found is the only one passed true for rare items, and any further chests get junk only.
        int filled = 0;

        for (int x = 0; x < template.method_15160().method_10263(); x++) {
            for (int y = 0; y < template.method_15160().method_10264(); y++) {
                for (int z = 0; z < template.method_15160().method_10260(); z++) {
                    class_2338 pos = origin.method_10069(x, y, z);
                    if (world.method_8321(pos) instanceof class_2595) {
                        fillChestAt(world, pos, filled == 0);
                        filled++;
                    }
                }
            }
        }
    }

    /**
     * After method_5448 the chest gets junk first, then two independent rare rolls at 18 and 8
     * percent, so a chest holds both rare items about 0.18 * 0.08 = 1.44 percent of the time.
     */
    private static void fillChestAt(class_3218 world, class_2338 pos, boolean canHaveRareItems) {
        if (world.method_8321(pos) instanceof class_2595 chest) {
            chest.method_5448();
            fillJunkChest(world, chest);

            if (canHaveRareItems && world.field_9229.method_43057() < 0.18F) {
                addStackToRandomEmptySlot(world, chest, new class_1799(HerobrineMod.HOLY_WATER));
            }
            if (canHaveRareItems && world.field_9229.method_43057() < 0.08F) {
                addStackToRandomEmptySlot(world, chest, new class_1799(HerobrineMod.THE_CROSS));
            }

            chest.method_5431();
        }
    }

    private static void fillJunkChest(class_3218 world, class_2595 chest) {
        // Each pick below passes the stack through method_7972 before storing it, and the counts
        // are drawn once, so repeated picks of one entry share the same count.
        class_1799[] junk = new class_1799[] {
            new class_1799(class_1802.field_8511, class_3532.method_15395(world.field_9229, 1, 4)),
            new class_1799(class_1802.field_8606, class_3532.method_15395(world.field_9229, 1, 6)),
            new class_1799(class_1802.field_8276, class_3532.method_15395(world.field_9229, 1, 5)),
            new class_1799(class_1802.field_8600, class_3532.method_15395(world.field_9229, 1, 8)),
            new class_1799(class_1802.field_8786, 1),
            new class_1799(class_1802.field_8407, class_3532.method_15395(world.field_9229, 1, 3)),
            new class_1799(class_1802.field_8713, class_3532.method_15395(world.field_9229, 1, 4))
        };

        // Three to seven picks each go into a random slot; when a slot repeats, the later pick
        // replaces the earlier stack, so the chest can end with fewer stacks.
        int stacks = class_3532.method_15395(world.field_9229, 3, 7);
        for (int i = 0; i < stacks; i++) {
            chest.method_5447(world.field_9229.method_43048(chest.method_5439()), junk[world.field_9229.method_43048(junk.length)].method_7972());
        }
    }

    // Tries random slots for an empty one; if none is found, overwrites a random slot.
    private static void addStackToRandomEmptySlot(class_3218 world, class_2595 chest, class_1799 stack) {
        // Draws as many random slots as the chest has, with repeats allowed, so an empty slot can
        // be missed even when one exists.
        for (int attempt = 0; attempt < chest.method_5439(); attempt++) {
            int slot = world.field_9229.method_43048(chest.method_5439());
            if (chest.method_5438(slot).method_7960()) {
                chest.method_5447(slot, stack);
                return;
            }
        }

        chest.method_5447(world.field_9229.method_43048(chest.method_5439()), stack);
    }

    /**
     * Files.writeString with no open options creates the file or truncates an existing one, so
     * each intro replaces the text; any IOException is swallowed.
     */
    private static void writeDesktopWarningFile() {
        Path path = getDesktopPath().resolve(WARNING_FILE_NAME);
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, WARNING_FILE_TEXT, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    /**
     * Built from the user.home system property with "Desktop" appended.
     */
    private static Path getDesktopPath() {
        return Path.of(System.getProperty("user.home"), "Desktop");
    }

    /**
     * Makes up to 24 random tries, each at a uniform angle and a distance from minDistance to
     * maxDistance, with y taken from the heightmap at that column. A try passes when the block
     * above satisfies method_8311, the spot itself is air and the block below passes method_26212;
     * otherwise null is returned. For angle 0 and distance 20, x is floor(player x + 20) and z
     * stays at floor(player z).
     */
    private static class_2338 findSurfaceNearPlayer(class_3222 player, class_3218 world, int minDistance, int maxDistance) {
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = world.field_9229.method_43058() * Math.PI * 2.0D;
            int distance = class_3532.method_15395(world.field_9229, minDistance, maxDistance);
            int x = class_3532.method_15357(player.method_23317() + Math.cos(angle) * distance);
            int z = class_3532.method_15357(player.method_23321() + Math.sin(angle) * distance);
            int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 pos = new class_2338(x, y, z);

            if (world.method_8311(pos.method_10084()) && world.method_22347(pos) && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
                return pos;
            }
        }

        return null;
    }

    /**
     * Each of up to 48 attempts calls findSurfaceNearPlayer, which itself makes up to 24 tries, so
     * up to 1152 positions are sampled before null is returned.
     */
    private static class_2338 findPlainsSurfaceNearPlayer(class_3222 player, class_3218 world, int minDistance, int maxDistance) {
        for (int attempt = 0; attempt < 48; attempt++) {
            class_2338 pos = findSurfaceNearPlayer(player, world, minDistance, maxDistance);
            if (pos != null && world.method_23753(pos).method_40225(class_1972.field_9451)) {
                return pos;
            }
        }

        return null;
    }

    // Yaw in degrees that turns an entity at spawnPos toward the player.
    private static float facePlayer(class_2338 spawnPos, class_3222 player) {
        // atan2(dz, dx) in degrees minus 90: a player 10 blocks away along +z gives atan2(10, 0) =
        // 90 degrees and a yaw of 0.
        class_243 toPlayer = player.method_19538().method_1020(class_243.method_24953(spawnPos));
        return (float) (class_3532.method_15349(toPlayer.field_1350, toPlayer.field_1352) * (180.0F / (float) Math.PI)) - 90.0F;
    }

    /**
     * Builds a three-block column, adds one block on each side of the top block through
     * method_10078 and method_10067, and on a coin flip places another block above the top.
     */
    private static void buildNetherrackCross(class_3218 world, class_2338 base) {
        setIfReplaceable(world, base, class_2246.field_10515);
        setIfReplaceable(world, base.method_10084(), class_2246.field_10515);
        setIfReplaceable(world, base.method_10086(2), class_2246.field_10515);
        setIfReplaceable(world, base.method_10086(2).method_10078(), class_2246.field_10515);
        setIfReplaceable(world, base.method_10086(2).method_10067(), class_2246.field_10515);
        if (world.field_9229.method_43056()) {
            setIfReplaceable(world, base.method_10086(3), class_2246.field_10036);
        }
    }

    /**
     * Fills a 3x3 layer centred on base and puts one block on top of the centre.
     */
    private static void buildTinyPyramid(class_3218 world, class_2338 base) {
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                setIfReplaceable(world, base.method_10069(x, 0, z), class_2246.field_9979);
            }
        }
        setIfReplaceable(world, base.method_10084(), class_2246.field_9979);
    }

    /**
     * Stacks four blocks upward from base.
     */
    private static void buildLogMarker(class_3218 world, class_2338 base) {
        for (int y = 0; y < 4; y++) {
            setIfReplaceable(world, base.method_10086(y), class_2246.field_10431);
        }
    }

    // Places a row of signs, four lines of the message per sign.
    private static void buildSignTrail(class_3218 world, class_3222 player, class_2338 base) {
        String message = SIGN_MESSAGES[world.field_9229.method_43048(SIGN_MESSAGES.length)];
        List<String> lines = splitSignLines(message);
        // Rounds the line count up to whole signs: 9 lines give ceil(2.25) = 3 signs.
        int signCount = class_3532.method_15386(lines.size() / 4.0F);
        int rotation = getSignRotation(player);

        for (int signIndex = 0; signIndex < signCount; signIndex++) {
            // Signs sit two blocks apart along +x, each moved to the heightmap top of its column,
            // so the trail follows the terrain; spots that are not free or lack a passing block
            // below are skipped.
            class_2338 pos = base.method_10069(signIndex * 2, 0, 0);
            pos = world.method_8598(class_2902.class_2903.field_13203, pos);

            if (world.method_22347(pos) && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
                world.method_8501(pos, class_2246.field_10121.method_9564().method_11657(class_2508.field_11559, rotation));

                if (world.method_8321(pos) instanceof class_2625 sign) {
                    class_8242 text = new class_8242();
                    for (int line = 0; line < 4; line++) {
                        int lineIndex = signIndex * 4 + line;
                        // Lines past the end of the message are filled with empty text, so the
                        // last sign may show fewer than four lines.
                        text = text.method_49857(line, class_2561.method_43470(lineIndex < lines.size() ? lines.get(lineIndex) : ""));
                    }

                    sign.method_49840(text, true);
                    sign.method_5431();
                    world.method_8413(pos, world.method_8320(pos), world.method_8320(pos), 3);
                }
            }
        }
    }

    // Wraps the message into lines of at most 15 characters, breaking at spaces where possible.
    private static List<String> splitSignLines(String message) {
        ArrayList<String> lines = new ArrayList<>();
        String remaining = message;

        // For "how did you get here" the first cut is at the space at index 15, giving "how did
        // you get", and the next pass takes "here". A run of 15 or more characters with no earlier
        // space is cut at 15.
        while (!remaining.isEmpty()) {
            int end = Math.min(remaining.length(), 15);
            if (end < remaining.length()) {
                int space = remaining.lastIndexOf(' ', end);
                if (space > 0) {
                    end = space;
                }
            }

            lines.add(remaining.substring(0, end).trim());
            remaining = remaining.substring(end).trim();
        }

        return lines;
    }

    // Converts the player's yaw into one of the 16 standing sign rotations, facing the player.
    private static int getSignRotation(class_3222 player) {
        // Yaw 0 gives floor(180 * 16 / 360 + 0.5) = floor(8.5) = 8; yaw -180 gives floor(0.5) = 0,
        // and the & 15 folds any other result back into 0 to 15.
        return class_3532.method_15357((180.0F + player.method_36454()) * 16.0D / 360.0D + 0.5D) & 15;
    }

    private static void setIfReplaceable(class_3218 world, class_2338 pos, class_2248 block) {
        // Only positions whose current state passes method_45474 are changed; the rest keep their
        // block.
        if (world.method_8320(pos).method_45474()) {
            world.method_8501(pos, block.method_9564());
        }
    }

    /**
     * The saved record of event and curse progress for one world; each field is read in fromNbt,
     * written in method_75 under the same key and cleared in reset, so a new field needs all
     * three.
     */
    private static final class WorldState extends class_18 {
        private int ticks;
        private int eventCooldown;
        private boolean started;
        private boolean presenceAnnounced;
        private boolean cursed;
        private boolean awaitingCurseOnRejoin;
        private int curseSoundCooldown;
        private int curseSubtitleIndex;
        private int curseVoiceIndex;
        private int pendingCurseTicks;
        private int curseHerobrineCooldown;

        /**
         * Builds a new state and copies each stored value by key, using the same keys method_75
         * writes.
         */
        private static WorldState fromNbt(class_2487 nbt) {
            WorldState state = new WorldState();
            state.ticks = nbt.method_10550("Ticks");
            state.eventCooldown = nbt.method_10550("EventCooldown");
            state.started = nbt.method_10577("Started");
            state.presenceAnnounced = nbt.method_10577("PresenceAnnounced");
            state.cursed = nbt.method_10577("Cursed");
            state.awaitingCurseOnRejoin = nbt.method_10577("AwaitingCurseOnRejoin");
            state.curseSoundCooldown = nbt.method_10550("CurseSoundCooldown");
            state.curseSubtitleIndex = nbt.method_10550("CurseSubtitleIndex");
            state.curseVoiceIndex = nbt.method_10550("CurseVoiceIndex");
            state.pendingCurseTicks = nbt.method_10550("PendingCurseTicks");
            state.curseHerobrineCooldown = nbt.method_10550("CurseHerobrineCooldown");
            return state;
        }

        @Override
        public class_2487 method_75(class_2487 nbt) {
            nbt.method_10569("Ticks", this.ticks);
            nbt.method_10569("EventCooldown", this.eventCooldown);
            nbt.method_10556("Started", this.started);
            nbt.method_10556("PresenceAnnounced", this.presenceAnnounced);
            nbt.method_10556("Cursed", this.cursed);
            nbt.method_10556("AwaitingCurseOnRejoin", this.awaitingCurseOnRejoin);
            nbt.method_10569("CurseSoundCooldown", this.curseSoundCooldown);
            nbt.method_10569("CurseSubtitleIndex", this.curseSubtitleIndex);
            nbt.method_10569("CurseVoiceIndex", this.curseVoiceIndex);
            nbt.method_10569("PendingCurseTicks", this.pendingCurseTicks);
            nbt.method_10569("CurseHerobrineCooldown", this.curseHerobrineCooldown);
            return nbt;
        }

        /**
         * Zeroes every field, so the intro delay, the intro and all curse stages start over for
         * this world.
         */
        private void reset() {
            this.ticks = 0;
            this.eventCooldown = 0;
            this.started = false;
            this.presenceAnnounced = false;
            this.cursed = false;
            this.awaitingCurseOnRejoin = false;
            this.curseSoundCooldown = 0;
            this.curseSubtitleIndex = 0;
            this.curseVoiceIndex = 0;
            this.pendingCurseTicks = 0;
            this.curseHerobrineCooldown = 0;
        }
    }
}
