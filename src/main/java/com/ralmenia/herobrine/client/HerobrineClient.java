/*
 * Registers, on client start, the renderer drawn for the Herobrine entity type. The renderer uses
 * a biped model baked from model layer field_27577, a 0.5 shadow radius and one fixed texture.
 */
package com.ralmenia.herobrine.client;

import com.ralmenia.herobrine.HerobrineMod;
import com.ralmenia.herobrine.entity.HerobrineEntity;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;

public class HerobrineClient implements ClientModInitializer {
    /**
     * Resolves to herobrine:textures/entity/herobrine.png in the mod's resources.
     */
    private static final class_2960 TEXTURE = HerobrineMod.id("textures/entity/herobrine.png");

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(HerobrineMod.HEROBRINE, HerobrineRenderer::new);
    }

    private static class HerobrineRenderer extends class_909<HerobrineEntity, class_591<HerobrineEntity>> {
        HerobrineRenderer(class_5617.class_5618 context) {
            super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        }

        /**
         * Every Herobrine instance gets the same texture, whatever its state.
         */
        @Override
        public class_2960 method_3931(HerobrineEntity entity) {
            return TEXTURE;
        }

        // Both label checks defer to the mob renderer's rule.
        @Override
        protected boolean method_4055(HerobrineEntity entity) {
            return super.method_4071(entity);
        }

        @Override
        protected boolean method_3921(HerobrineEntity entity) {
            return super.method_4071(entity);
        }
    }
}
