/*
 * Checks what loading registers and runs the herobrine command tree through HostTest's console
 * host. Registry lookups by id must return the mod's own objects, and the creative tab must get
 * the three items in order. The other tests cover enable, disable, status, start, reset and the
 * triggers against a 2400-tick timer that stands still without players. They also cover the
 * one-time intro, which kicks everyone and writes a warning file, and the length limit on trail
 * sign lines.
 */
package com.ralmenia.herobrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class HerobrineCommandsTest extends HostTest {
    @Test
    void loadingRegistersEntityItemsSoundsAndCreativeTab() {
        // Looking the id up must give back the mod's own entity type, not merely some entry.
        assertEquals(HerobrineMod.HEROBRINE, class_7923.field_41177.method_10223(HerobrineMod.id("herobrine")));
        assertTrue(FabricDefaultAttributeRegistry.DEFAULTS.containsKey(HerobrineMod.HEROBRINE));
        for (String item : List.of("the_cross", "holy_water", "iron_stick")) {
            assertTrue(class_7923.field_41178.method_10223(HerobrineMod.id(item)) != null, item);
        }
        for (int voice = 1; voice <= 8; voice++) {
            assertTrue(class_7923.field_41172.method_10223(HerobrineMod.id("curse.voice_" + voice)) != null);
        }
        // Fires the item-group event for one tab into a fresh collector, then checks its exact
        // content and order.
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
        assertEquals("[1 herobrine:the_cross, 1 herobrine:holy_water, 1 herobrine:iron_stick]", entries.stacks.toString());
        assertEquals(new class_2960("herobrine", "herobrine"), class_7923.field_41177.method_10221(HerobrineMod.HEROBRINE));
    }

    @Test
    void enableAndDisableNeedOperatorAndDisabledTimerRaisesNothing() {
        // Alex joined without operator rights, so the command node is hidden and reads as unknown;
        // HostTest made Steve an operator.
        String out = run("join Alex", "Alex /herobrine disable", "Steve /herobrine disable");
        assertTrue(out.contains("[Alex error] Unknown or incomplete command"));
        assertTrue(out.contains("[Steve feedback] Herobrine events disabled."));
        // 2400 ticks is the whole timer: at 20 ticks a second the status test reads 60 s left
        // after 1200 ticks.
        out = run("tick 2400", "Steve /herobrine status");
        assertFalse(out.contains("Herobrine joined the game"));
        assertTrue(out.contains("Herobrine events: disabled, started: false"));
    }

    @Test
    void statusReportsTimerAndCooldown() {
        String out = run("tick 1200", "herobrine status");
        assertTrue(out.contains("[Server feedback] Herobrine events: enabled, started: false, intro shown: false, timer: 60s left, cooldown: 0s"), out);
    }

    @Test
    void startAnnouncesWritesWarningAndKicksEveryone() throws Exception {
        String out = run("join Alex", "herobrine start");
        assertTrue(out.contains("[broadcast] Herobrine joined the game"));
        assertTrue(out.contains("Steve hears minecraft:ambient.cave (ambient)"));
        assertTrue(out.contains("Steve was kicked: Uh oh, we have detected a presence") && out.contains("Alex was kicked: Uh oh"));
        // The expected text is read from the private constant by reflection, and the file lands
        // under the temporary user.home.
        java.lang.reflect.Field text = HerobrineWorldEvents.class.getDeclaredField("WARNING_FILE_TEXT");
        text.setAccessible(true);
        assertEquals(text.get(null), Files.readString(home.resolve("Desktop").resolve("warning.txt")));
        assertTrue(world().method_18456().isEmpty());
    }

    @Test
    void resetStartsTimerOver() {
        run("herobrine start", "join Steve", "tick 40");
        // A curse scheduled before the reset must not be active after it, and the timer and intro
        // flags start over.
        HerobrineWorldEvents.scheduleCurseAfterCross(world());
        String out = run("herobrine reset", "herobrine status");
        assertTrue(out.contains("started: false, intro shown: false, timer: 120s left, cooldown: 0s"), out);
        assertFalse(HerobrineWorldEvents.isCurseActive(world()));
    }

    @Test
    void timerFiresIntroOnceThenEvents() throws Exception {
        // A Desktop that is a file, not a folder, leaves warning.txt out; the intro still runs.
        Files.writeString(home.resolve("Desktop"), "");
        assertFalse(run("tick 2399").contains("Herobrine joined the game"));
        // The intro fires on exactly the 2400th tick: 2399 ticks give nothing, and one more tick
        // does.
        String out = run("tick 1");
        assertTrue(out.contains("[broadcast] Herobrine joined the game") && out.contains("Steve was kicked"));
        // Without players the timer stands still; after the intro, one event comes within 90 seconds.
        assertEquals("", run("tick 2000"));
        // 1801 ticks is 90 seconds at 20 a second plus one; any spawn or vanilla id in the output
        // counts as an event.
        out = run("join Steve", "tick 1801", "blocks");
        assertFalse(out.contains("Herobrine joined the game"));
        assertTrue(out.contains("spawned herobrine:herobrine") || out.contains("minecraft:"), out);
    }

    @Test
    void triggersNeedAPlayer() {
        String out = run("herobrine trigger random", "herobrine trigger stalk", "herobrine trigger structure");
        assertTrue(out.contains("Only a player can trigger Herobrine events.") && out.contains("Only a player can trigger Herobrine stalking.")
                && out.contains("Only a player can trigger Herobrine structures."));
        out = run("Steve /herobrine trigger stalk", "Steve /herobrine trigger structure", "Steve /herobrine trigger random");
        assertTrue(out.contains("spawned herobrine:herobrine") && out.contains("[Steve feedback] Triggered a Herobrine stalking event."));
        assertTrue(out.contains("[Steve feedback] Triggered a Herobrine structure."));
        // Triggers mark events as started without showing the intro.
        assertTrue(run("herobrine status").contains("started: true, intro shown: false"));
    }

    @Test
    void signTrailLinesAreAtMostFifteenCharacters() {
        String blocks = "";
        // Structures are random, so it retries up to 50 times until a sign shows up.
        for (int attempt = 0; attempt < 50 && !blocks.contains(" sign \""); attempt++) {
            blocks = run("Steve /herobrine trigger structure", "blocks");
        }
        assertTrue(blocks.contains(" sign \""), blocks);
        for (String line : blocks.split("\n")) {
            if (line.contains(" sign \"")) {
                // Skips the seven characters of space, sign, space and quote, drops the closing
                // quote, then splits between quoted lines, so sign "ab" "c" yields ab and c.
                for (String part : line.substring(line.indexOf(" sign \"") + 7, line.length() - 1).split("\" \"")) {
                    assertTrue(part.length() <= 15 && !part.startsWith(" "), line);
                }
            }
        }
    }
}
