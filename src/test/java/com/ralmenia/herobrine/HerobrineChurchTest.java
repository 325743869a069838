/*
 * Drives the church commands through the console host from HostTest and inspects what they build.
 * Placing needs a player and sets a fixed template around them, and only its first chest may get
 * holy water or crosses, so those are summed over many placements. Triggering builds far from the
 * player and fails in a desert world. Both commands report a template that cannot be loaded.
 */
package com.ralmenia.herobrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;

import net.minecraft.StandInServer;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;

class HerobrineChurchTest extends HostTest {
    /**
     * Counts slots, not items: each slot whose stack is of the given item adds one, whatever its
     * size.
     */
    int count(class_2595 chest, class_1792 item) {
        int found = 0;
        for (int slot = 0; slot < chest.method_5439(); slot++) {
            found += chest.method_5438(slot).method_31574(item) ? 1 : 0;
        }
        return found;
    }

    @Test
    void placeChurchCentresTemplateOnPlayerAndOnlyFirstChestGetsRareItems() {
        assertTrue(run("herobrine place church").contains("[Server error] Only a player can place a church."));
        int holyWater = 0;
        int crosses = 0;
        for (int placement = 0; placement < 80; placement++) {
            assertTrue(run("Steve /herobrine place church").contains("[Steve feedback] Placed the Church template."));
            // The 7 by 9 template sits at -3 64 -4; its chests stand at 1 1 7 and 5 1 7.
            class_2595 first = (class_2595) world().method_8321(new class_2338(-2, 65, 3));
            // Origin plus offsets gives the world spots: -3 + 1 = -2, 64 + 1 = 65 and -4 + 7 = 3,
            // with -3 + 5 = 2 for this second chest.
            class_2595 second = (class_2595) world().method_8321(new class_2338(2, 65, 3));
            int junk = 0;
            // Only the 27 slots of a single chest are scanned, and the second chest must hold one
            // to seven stacks.
            for (int slot = 0; slot < 27; slot++) {
                junk += second.method_5438(slot).method_7960() ? 0 : 1;
            }
            assertTrue(junk >= 1 && junk <= 7);
            assertEquals(0, count(second, HerobrineMod.HOLY_WATER) + count(second, HerobrineMod.THE_CROSS));
            holyWater += count(first, HerobrineMod.HOLY_WATER);
            crosses += count(first, HerobrineMod.THE_CROSS);
        }
        // The caps bound the average: 30 over 80 placements is 0.375 holy water slots per church,
        // and 20 is 0.25 crosses.
        assertTrue(holyWater > 0 && crosses > 0 && holyWater <= 30 && crosses <= 20, holyWater + " " + crosses);
    }

    @Test
    void triggerChurchBuildsOnPlainsFarFromPlayer() throws Exception {
        assertTrue(run("Steve /herobrine trigger church").contains("[Steve feedback] Triggered a rare Church structure."));
        // Drops each line that lacks a chest, leaving lines that begin with x y z.
        String chests = run("blocks").replaceAll("(?m)^(?!.* chest).*\\n", "");
        for (String line : chests.split("\\n")) {
            String[] pos = line.split(" ");
            // Only horizontal distance from the origin counts: chests must be 38 to 102 blocks out
            // and stand at y 64.
            double distance = Math.hypot(Integer.parseInt(pos[0]), Integer.parseInt(pos[2]));
            assertTrue(distance > 38 && distance < 102 && pos[1].equals("64"), line);
        }
        assertEquals(2, chests.split("\\n").length);

        // A desert-biome host replaces HostTest's, so Steve must join and be made operator again.
        host = new StandInServer(1L, new class_6880.class_6883<>(new class_5321<>(new class_2960("minecraft", "desert")), new class_1959()));
        String out = run("join Steve", "op Steve", "Steve /herobrine trigger church", "blocks");
        assertTrue(out.endsWith("[Steve error] Could not find enough space for a Church.\n"), out);
    }

    @Test
    void missingTemplateIsReported() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Any resource ending in church.nbt now loads as null, and the finally block puts the old
        // loader back for later tests.
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override
            public InputStream getResourceAsStream(String name) {
                return name.endsWith("church.nbt") ? null : super.getResourceAsStream(name);
            }
        });
        try {
            String out = run("Steve /herobrine place church", "Steve /herobrine trigger church", "blocks");
            assertTrue(out.contains("[Steve error] Could not find the church template.\n[Steve error] Could not find enough space for a Church.\n"), out);
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
    }
}
