/*
 * A server-side mob that follows one player, named by UUID, and vanishes on its own. Each tick it
 * ages, turns to face that player, and vanishes in any of these cases: its random
 * three-to-five-minute lifetime runs out, the player is missing or not alive, or the player comes
 * within 12 blocks. The first time the player's gaze hits its slightly padded hitbox, it either
 * vanishes at once or walks to an open surface spot further from the player and vanishes there.
 * setTargetPlayer must be called after spawning; otherwise the mob vanishes on its first server
 * tick. The target, age and drawn lifetime are saved to and loaded from NBT.
 */
package com.ralmenia.herobrine.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class HerobrineEntity extends class_1314 {
    /**
     * Ticks at twenty a second, so the drawn lifetime lies between 3600 and 6000 ticks.
     */
    private static final int MIN_LIFETIME_TICKS = 20 * 60 * 3;
    private static final int MAX_LIFETIME_TICKS = 20 * 60 * 5;
    /**
     * Both distances are compared squared, against 3136 and 144, so no square root is taken.
     */
    private static final double SEEN_DISTANCE = 56.0D;
    private static final double CLOSE_VANISH_DISTANCE = 12.0D;

    private UUID targetPlayer;
    private int lifetimeTicks;
    private int maxLifetimeTicks;
    private class_2338 vanishPos;
    /**
     * Set once and never cleared, so the seen reaction fires at most once per entity.
     */
    private boolean reactingToBeingSeen;

    public HerobrineEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        method_5803(true);
        field_6194 = 0;
        maxLifetimeTicks = 0;
    }

    public static class_5132.class_5133 createHerobrineAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.23D)
                .method_26868(class_5134.field_23717, 64.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    public void setTargetPlayer(UUID targetPlayer) {
        this.targetPlayer = targetPlayer;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.method_37908().method_8608()) {
            return;
        }

        // The age is counted before the limit check, so with a limit of 3600 the mob vanishes on
        // tick 3601.
        lifetimeTicks++;

        class_3218 world = (class_3218) this.method_37908();
        class_1657 player = getTargetPlayer(world).orElse(null);
        // A new entity starts at zero, so its lifetime is drawn on its first server tick; so is one
        // loaded from NBT with zero or less.
        if (maxLifetimeTicks <= 0) {
            maxLifetimeTicks = class_3532.method_15395(world.field_9229, MIN_LIFETIME_TICKS, MAX_LIFETIME_TICKS);
        }

        // A missing target UUID gives a null player here, so an entity spawned without
        // setTargetPlayer vanishes at once.
        if (player == null || !player.method_5805() || lifetimeTicks > maxLifetimeTicks) {
            this.method_31472();
            return;
        }

        if (this.method_5858(player) <= CLOSE_VANISH_DISTANCE * CLOSE_VANISH_DISTANCE) {
            this.method_31472();
            return;
        }

        // While reacting, the mob no longer turns toward the player, so its walk away is not
        // twisted back.
        if (!reactingToBeingSeen) {
            lookAtPlayer(player);
        }

        if (!reactingToBeingSeen && isPlayerLookingAtHitbox(player)) {
            reactingToBeingSeen = true;
            // Half the time vanish on the spot, otherwise walk away first
            if (world.field_9229.method_43056()) {
                this.method_31472();
                return;
            }
            vanishPos = findVanishPos(world, player);
        }

        if (vanishPos != null) {
            // Adding 0.5 aims at the block's centre rather than its corner.
            this.method_5942().method_6337(vanishPos.method_10263() + 0.5D, vanishPos.method_10264(), vanishPos.method_10260() + 0.5D, 1.0D);
            // Arrival within 1.8 blocks counts as reached. Because the fallback from findVanishPos
            // is the mob's own block, that case vanishes on the same tick.
            if (this.method_24515().method_19771(vanishPos, 1.8D)) {
                this.method_31472();
            }
        } else {
            // Stops any leftover path while the mob only stands and watches.
            this.method_5942().method_6340();
        }
    }

    private Optional<class_1657> getTargetPlayer(class_3218 world) {
        if (targetPlayer == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(world.method_18470(targetPlayer));
    }

    private void lookAtPlayer(class_1657 player) {
        // Eye to eye, so the angles follow the player's head, not their feet.
        class_243 delta = player.method_33571().method_1020(this.method_33571());
        double horizontalDistance = Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350);
        // 180 / pi turns radians into degrees, and the 90-degree offset is then applied.
        this.method_36456((float) (class_3532.method_15349(delta.field_1350, delta.field_1352) * (180.0F / (float) Math.PI)) - 90.0F);
        // The vertical angle is taken against horizontal distance and negated, so a player above
        // gives a negative pitch.
        this.method_36457((float) -(class_3532.method_15349(delta.field_1351, horizontalDistance) * (180.0F / (float) Math.PI)));
        // Copies the new yaw into two more rotation fields so they do not lag behind it.
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    private boolean isPlayerLookingAtHitbox(class_1657 player) {
        // Cheap range and line-of-sight tests run before the ray test.
        if (player.method_5858(this) > SEEN_DISTANCE * SEEN_DISTANCE || !player.method_6057(this)) {
            return false;
        }

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        // Casts a 56-block segment along the look vector and tests it against the hitbox grown by
        // 0.12 on each side, so a near miss still counts as seen.
        class_243 far = eye.method_1019(look.method_1021(SEEN_DISTANCE));
        return this.method_5829().method_1014(0.12D).method_992(eye, far).isPresent();
    }

    private class_2338 findVanishPos(class_3218 world, class_1309 player) {
        class_243 away = this.method_19538().method_1020(player.method_19538()).method_1029();
        if (Double.isNaN(away.field_1352) || Double.isNaN(away.field_1350)) {
            // Falls back to the mob's own facing when the away vector has non-number parts.
            away = class_243.method_1030(0.0F, this.method_36454());
        }

        // Tries 8, 10, up to 18 blocks away (six spots) and keeps the first that passes.
        for (int distance = 8; distance <= 18; distance += 2) {
            class_2338 candidate = class_2338.method_49637(
                    this.method_23317() + away.field_1352 * distance,
                    this.method_23318(),
                    this.method_23321() + away.field_1350 * distance
            );
            class_2338 surface = world.method_8598(class_2902.class_2903.field_13203, candidate);
            // A spot needs two open blocks for the body and a solid face to stand on below.
            if (world.method_22347(surface) && world.method_22347(surface.method_10084()) && world.method_8320(surface.method_10074()).method_26212(world, surface.method_10074())) {
                return surface;
            }
        }

        return this.method_24515();
    }

    public boolean method_5810() {
        return false;
    }

    // Any hit makes him vanish instead of taking damage
    public boolean method_5643(class_1282 source, float amount) {
        // No damage is applied; returning true reports the hit as taken.
        this.method_31472();
        return true;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (targetPlayer != null) {
            nbt.method_25927("TargetPlayer", targetPlayer);
        }
        nbt.method_10569("LifetimeTicks", lifetimeTicks);
        nbt.method_10569("MaxLifetimeTicks", maxLifetimeTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("TargetPlayer")) {
            targetPlayer = nbt.method_25926("TargetPlayer");
        }
        // Missing keys read as zero, which makes tick draw a fresh lifetime.
        lifetimeTicks = nbt.method_10550("LifetimeTicks");
        maxLifetimeTicks = nbt.method_10550("MaxLifetimeTicks");
    }
}
