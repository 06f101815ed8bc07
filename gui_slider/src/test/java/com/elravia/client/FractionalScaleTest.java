/*
 * Checks the rounding and clamping arithmetic directly, then checks the projection replacement
 * against a game created in-process at 2.5 on a 1920x1080 window.
 */
package com.elravia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FractionalScaleTest {
    @Test
    void scaleIsRoundedToTenthsAndClampedToOneToSix() {
        // 2.34 × 10 = 23.4 rounds to 23, giving 2.3. 0.5 and 7.0 fall outside the range and are
        // clamped to 1.0 and 6.0.
        assertEquals(2.3, FractionalScale.clamp(2.34));
        assertEquals(1.0, FractionalScale.clamp(0.5));
        assertEquals(6.0, FractionalScale.clamp(7.0));
        assertEquals(25, FractionalScale.toStoredValue(2.5));
        assertEquals(2.5, FractionalScale.fromStoredValue(25));
        // fromStoredValue clamps as well, so 70 reads as 6.0.
        assertEquals(6.0, FractionalScale.fromStoredValue(70));
    }

    @Test
    void scaledSizeRoundsUpToCoverEveryPixel() {
        assertEquals(768, FractionalScaleController.scaledSize(1920, 2.5));
        // 1921 / 2.5 = 768.4 is rounded up to 769.
        assertEquals(769, FractionalScaleController.scaledSize(1921, 2.5));
    }

    @Test
    void projectionOfAnotherSizeIsLeftAlone(@TempDir Path gameDir) throws Exception {
        // The stand-in game, unwoven, holding 2.5 on a 1920x1080 window: only 640x360 is the
        // vanilla GUI size of its whole scale 3.
        Files.writeString(gameDir.resolve("options.txt"), "guiScale:25");
        new Minecraft(new GameConfig(1920, 1080, gameDir.toFile()));
        // 640 lies within 0.75 of 1920 / 3 and 2.5 is not a whole scale, so it becomes 768. 500
        // and 300 are far from 640 and 360, so they pass through unchanged.
        assertEquals(768.0F, FractionalScaleController.adjustedProjectionWidth(640.0F));
        assertEquals(500.0F, FractionalScaleController.adjustedProjectionWidth(500.0F));
        assertEquals(300.0F, FractionalScaleController.adjustedProjectionHeight(300.0F));
    }
}
