/*
 * Tests a stalking Herobrine through HostTest's console host, with timed events off and Steve
 * looking straight up so a spawn is not seen at once. It must face the player and vanish when the
 * player comes within 12 blocks, when its lifetime ends, when the target leaves, or when hit. Once
 * seen within 56 blocks with no solid block in the way, it vanishes or first walks away. Normal
 * events allow two near a player, and a restart must keep saved state and entities unchanged.
 */
package com.ralmenia.herobrine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralmenia.herobrine.entity.HerobrineEntity;

import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HerobrineStalkerTest extends HostTest {
    @BeforeEach
    void lookUpWithEventsOff() {
        run("herobrine disable", "Steve look 0.5 300 0.5");
    }

    /**
     * Searches a box of 1000 by 500 by 1000 blocks, so far spawns are found too.
     */
    List<HerobrineEntity> herobrines() {
        return world().method_18023(HerobrineMod.HEROBRINE, new class_238(-500, -100, -500, 500, 400, 500), entity -> true);
    }

    HerobrineEntity stalk() {
        run("Steve /herobrine trigger stalk");
        return herobrines().get(0);
    }

    String at(class_243 pos) {
        return pos.field_1352 + " " + pos.field_1351 + " " + pos.field_1350;
    }

    @Test
    void facesPlayerAndVanishesWhenPlayerComesWithinTwelveBlocks() {
        HerobrineEntity herobrine = stalk();
        run("tick 1");
        class_243 toPlayer = world().method_18456().get(0).method_33571().method_1020(herobrine.method_33571()).method_1029();
        // Facing must match the unit vector from its eye to Steve's eye, to within a squared
        // difference of 1e-4.
        assertTrue(herobrine.method_5828(1.0F).method_1020(toPlayer).method_1027() < 1.0E-4D);
        // 12.1 blocks keeps it and 12.0 removes it, so the limit of 12 is inclusive.
        run("Steve tp " + at(herobrine.method_19538().method_1019(new class_243(12.1D, 0.0D, 0.0D))), "tick 1");
        assertTrue(herobrine.method_5805());
        run("Steve tp " + at(herobrine.method_19538().method_1019(new class_243(12.0D, 0.0D, 0.0D))), "tick 1");
        assertFalse(herobrine.method_5805());
    }

    @Test
    void vanishesWhenLifetimeEndsWhenPlayerIsGoneAndWhenHit() {
        HerobrineEntity herobrine = stalk();
        run("tick 1");
        // The rolled lifetime is read from the saved data; 3600 to 6000 ticks is 180 to 300
        // seconds.
        int lifetime = herobrine.method_5647(new class_2487()).method_10550("MaxLifetimeTicks");
        assertTrue(lifetime > 3600 && lifetime <= 6000, "lifetime " + lifetime);
        // With one tick already run, lifetime - 1 more makes lifetime ticks and it lives, while
        // one more removes it: with 4000 it survives tick 4000 and is gone at 4001.
        run("tick " + (lifetime - 1));
        assertTrue(herobrine.method_5805());
        run("tick 1");
        assertFalse(herobrine.method_5805());

        herobrine = stalk();
        // Start kicks every player, so the target is gone and it vanishes on the next tick.
        run("herobrine start", "tick 1");
        assertFalse(herobrine.method_5805());

        run("join Steve");
        herobrine = stalk();
        String out = run("Steve tp " + at(herobrine.method_19538().method_1019(new class_243(1.0D, 0.0D, 0.0D))), "Steve hit");
        assertTrue(out.contains("Steve hits herobrine:herobrine") && out.contains(": damaged"), out);
        assertFalse(herobrine.method_5805());
    }

    @Test
    void seenHerobrineVanishesAtOnceOrWalksAwayFirst() {
        boolean vanished = false;
        boolean walked = false;
        for (int attempt = 0; attempt < 30 && !(vanished && walked); attempt++) {
            HerobrineEntity herobrine = stalk();
            class_243 start = herobrine.method_19538();
            // Squared distances avoid roots: 56 * 56 = 3136 is the seeing range squared.
            if (herobrine.method_5858(world().method_18456().get(0)) > 56.0D * 56.0D) {
                // Too far to be seen; the next attempt spawns another.
                herobrine.method_31472();
                continue;
            }
            run("Steve look " + at(herobrine.method_33571()), "tick 1");
            if (herobrine.method_5805()) {
                walked = true;
                run("tick 150");
                assertFalse(herobrine.method_5805());
                double walkedDistance = Math.sqrt(herobrine.method_19538().method_1020(start).method_1027());
                assertTrue(walkedDistance > 6.0D && walkedDistance < 19.0D, "walked " + walkedDistance);
                // Both sides are squared distances to Steve, so it must end farther from him than
                // where it started.
                assertTrue(herobrine.method_5858(world().method_18456().get(0)) > start.method_1020(world().method_18456().get(0).method_19538()).method_1027());
            } else {
                vanished = true;
            }
        }
        assertTrue(vanished && walked);
    }

    @Test
    void notSeenBeyondFiftySixBlocksOrBehindASolidBlock() {
        HerobrineEntity herobrine = stalk();
        class_243 pos = herobrine.method_19538();
        // 56.5 blocks is just past the 56-block range, so looking at it for 5 ticks changes
        // nothing.
        run("Steve tp " + at(pos.method_1019(new class_243(56.5D, 0.0D, 0.0D))), "Steve look " + at(herobrine.method_33571()), "tick 5");
        assertTrue(herobrine.method_5805());
        assertEquals(at(pos), at(herobrine.method_19538()));
        // The wall stands 20 blocks along the line of sight and one block up, between Steve at 30
        // and the Herobrine.
        class_2338 wall = class_2338.method_49637(pos.field_1352 + 20.0D, pos.field_1351 + 1.0D, pos.field_1350);
        world().method_8501(wall, class_2246.field_9979.method_9564());
        run("Steve tp " + at(pos.method_1019(new class_243(30.0D, 0.0D, 0.0D))), "Steve look " + at(herobrine.method_33571()), "tick 5");
        assertEquals(at(pos), at(herobrine.method_19538()));
        world().method_8501(wall, class_2246.field_10124.method_9564());
        run("tick 2");
        assertTrue(!herobrine.method_5805() || !at(pos).equals(at(herobrine.method_19538())));
    }

    @Test
    void normalEventsPutAtMostTwoHerobrinesNearAPlayer() {
        run("Steve /herobrine trigger stalk", "Steve /herobrine trigger stalk", "Steve /herobrine trigger stalk");
        // Three triggers give only two Herobrines, the cap for normal events; the curse test
        // allows five.
        assertEquals(2, herobrines().size());
    }

    String state() {
        // Snapshots the saved herobrine_events state as text, so two snapshots compare as strings.
        class_18 state = world().method_17983().method_17924(nbt -> null, () -> null, "herobrine_events");
        return state.method_75(new class_2487()).toString();
    }

    @Test
    void restartKeepsTimerCurseStagesAndHerobrines() {
        run("herobrine enable", "tick 100", "herobrine start", "join Steve", "Steve look 0.5 300 0.5");
        stalk();
        java.util.UUID steve = world().method_18456().get(0).method_5667();
        HerobrineWorldEvents.activateCurse(world());
        run("tick 30");
        HerobrineWorldEvents.scheduleCurseAfterCross(world());
        // Scheduling 10 ticks before the snapshot means the later 190 ticks reach the 200-tick
        // curse delay.
        run("tick 10");
        String before = state();
        String status = run("herobrine status");
        String herobrineNbt = herobrines().get(0).method_5647(new class_2487()).toString();
        run("restart");
        assertEquals(status, run("herobrine status"));
        assertEquals(before, state());
        assertEquals(herobrineNbt, herobrines().get(0).method_5647(new class_2487()).toString());
        // LifetimeTicks is 30 + 10 = 40, the ticks run since the stalk spawned it.
        assertTrue(herobrineNbt.contains("LifetimeTicks=40, MaxLifetimeTicks=") && herobrineNbt.contains("TargetPlayer=" + steve), herobrineNbt);

        run("join Steve", "tick 190", "restart", "herobrine status");
        String awaiting = state();
        // After 190 ticks the scheduled curse has started, so the state records that it waits for
        // a rejoin.
        assertTrue(awaiting.contains("AwaitingCurseOnRejoin=true"), awaiting);
        run("restart", "herobrine status");
        assertEquals(awaiting, state());
        assertTrue(run("join Steve", "tick 1").contains("Steve gets effect minecraft:darkness"));
    }
}
