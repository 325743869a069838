/*
 * Matches the host's render report exactly: one mob renderer for herobrine:herobrine whose texture
 * resource is found.
 */
package com.ralmenia.herobrine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HerobrineClientTest extends HostTest {
    @Test
    void clientRegistersPlayerModelRendererWithShippedTexture() {
        assertEquals("herobrine:herobrine: mob renderer with class_591, texture herobrine:textures/entity/herobrine.png (found)\n", run("render"));
    }
}
