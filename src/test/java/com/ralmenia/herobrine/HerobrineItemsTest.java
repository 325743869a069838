/*
 * Tests the cross and holy water items and the curse they lead to, through HostTest's console host
 * with timed events off. The banish helper spawns a stalking Herobrine, aims Steve at its eye and
 * uses the cross. A hit removes it with lightning and rain and starts a cooldown. 200 ticks after
 * the last banish the curse kicks players and afflicts them when they rejoin. Holy water ends a
 * curse only when one exists.
 */
package com.ralmenia.herobrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralmenia.herobrine.entity.HerobrineEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1294;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HerobrineItemsTest extends HostTest {
    @BeforeEach
    void eventsOff() {
        // Disabled so the timer adds no random events between checks; the curse test shows the
        // curse goes on regardless.
        run("herobrine disable");
    }

    String banish() {
        // Looking straight up first keeps Steve from seeing the new Herobrine, and no tick runs
        // between the later look and the use, so it cannot vanish before the cross hits.
        run("Steve look 0.5 300 0.5", "Steve /herobrine trigger stalk");
        HerobrineEntity herobrine = world().method_18023(HerobrineMod.HEROBRINE, new class_238(-99, 0, -99, 99, 99, 99), entity -> true).get(0);
        class_243 eye = herobrine.method_33571();
        return run("Steve look " + eye.field_1352 + " " + eye.field_1351 + " " + eye.field_1350, "give Steve herobrine:the_cross", "Steve use");
    }

    @Test
    void crossBanishesLookedAtHerobrineAndCoolsDown() {
        String out = banish();
        Matcher removed = Pattern.compile("removed herobrine:herobrine at (.*)").matcher(out);
        assertTrue(removed.find(), out);
        assertTrue(out.contains("spawned minecraft:lightning_bolt at " + removed.group(1)));
        assertTrue(out.contains("weather: rain for 6000 ticks") && out.contains("[broadcast] why did you do that... you just fucked everything up"));
        assertTrue(out.contains("use: success"));
        // The cooldown is 60 ticks: the item is still cooling after 59, and at 60 the use passes
        // because no Herobrine is left in view.
        assertTrue(run("tick 59", "Steve use").contains("herobrine:the_cross is cooling down"));
        assertTrue(run("tick 1", "Steve use").contains("use: pass"));
    }

    @Test
    void crossMissPassesWithNoCooldown() {
        String out = run("Steve /herobrine trigger stalk", "Steve look 0.5 300 0.5", "give Steve herobrine:the_cross", "Steve use", "Steve use");
        assertTrue(out.contains("spawned herobrine:herobrine"));
        assertFalse(out.contains("cooling down") || out.contains("use: success") || out.contains("removed"));
    }

    @Test
    void curseFollowsTwoHundredTicksAfterTheLastBanishAndStartsOnRejoin() {
        banish();
        // The curse counts from the second banish: 100 + 199 ticks after the first still give no
        // curse line.
        run("tick 100");
        banish();
        assertFalse(run("tick 199").contains("<Herobrine>"));
        String out = run("tick 1");
        assertTrue(out.contains("[broadcast] <Herobrine> if im going down, im taking everyone else with me"));
        assertTrue(out.contains("Steve was kicked: its too late, i am here"));
        // With no players online nothing is printed, and the effects wait for the rejoin.
        assertEquals("", run("tick 20"));
        out = run("join Steve", "tick 1");
        assertTrue(out.contains("Steve gets effect minecraft:darkness 1 for 400 ticks") && out.contains("Steve gets effect minecraft:slowness 2 for 400 ticks"), out);
    }

    @Test
    void curseWhispersAndSpawnsHerobrinesEvenWhenDisabled() throws Exception {
        banish();
        run("tick 200", "join Steve", "join Alex", "herobrine disable");
        String out = run("tick 1", "Steve look 0.5 300 0.5", "Alex look 0.5 300 0.5", "tick 900");
        java.lang.reflect.Field field = HerobrineWorldEvents.class.getDeclaredField("CURSE_SUBTITLES");
        field.setAccessible(true);
        String[] subtitles = (String[]) field.get(null);
        Matcher whispers = Pattern.compile("\\[Steve action bar\\] (.*)\\nSteve hears herobrine:curse.voice_(\\d) \\(hostile\\)").matcher(out);
        // Voice n pairs with subtitles[n % 8]: whisper 0 shows subtitles[1] with voice 1, and
        // whisper 7 shows subtitles[0] with voice 8.
        for (int whisper = 0; whisper < 9; whisper++) {
            assertTrue(whispers.find(), out);
            assertEquals(subtitles[(whisper + 1) % 8], whispers.group(1));
            assertEquals(String.valueOf(whisper % 8 + 1), whispers.group(2));
        }
        assertFalse(whispers.find());
        // Spawns at ticks 1, 161, ... 801: one in front of each player and a second one on a coin flip, at most 5 near them.
        assertEquals(5, out.split("spawned herobrine:herobrine", -1).length - 1);
        assertEquals(5, world().method_18023(HerobrineMod.HEROBRINE, world().method_18456().get(0).method_5829().method_1014(80.0D), entity -> true).size());
        for (class_3222 player : world().method_18456()) {
            assertTrue(player.method_6059(class_1294.field_38092) && player.method_6059(class_1294.field_5909));
        }
    }

    @Test
    void holyWaterEndsTheCurseOnlyWhenThereIsOne() {
        banish();
        run("tick 200", "join Steve", "tick 3", "give Steve herobrine:holy_water 20");
        String out = run("Steve use");
        assertTrue(out.contains("Steve loses effect minecraft:darkness") && out.contains("Steve loses effect minecraft:slowness"));
        assertTrue(out.contains("Steve <- stop sound * in hostile") && out.contains("Steve hears minecraft:entity.splash_potion.break (players)"));
        assertTrue(out.contains("[Steve action bar] The whispers fade away.") && out.contains("use: success"));
        assertTrue(run("tick 19", "Steve use").contains("herobrine:holy_water is cooling down"));
        out = run("tick 1", "Steve use", "tick 200");
        // With no curse left the use passes, and 200 more ticks bring no effects or sounds.
        assertTrue(out.contains("Steve uses 15 herobrine:holy_water") && out.contains("use: pass"), out);
        assertFalse(out.contains("gets effect") || out.contains("hears"));

        HerobrineWorldEvents.scheduleCurseAfterCross(world());
        // Sets an ability flag on the first player. Both later uses then print the same count of
        // 15. The first use stops sounds though the curse was only scheduled, and the second, 20
        // ticks later, passes.
        world().method_18456().get(0).method_31549().field_7477 = true;
        out = run("Steve use", "tick 20", "Steve use");
        assertTrue(out.contains("Steve uses 15 herobrine:holy_water\nSteve <- stop sound") && out.contains("Steve uses 15 herobrine:holy_water\nuse: pass"), out);
    }
}
