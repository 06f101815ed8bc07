/*
 * Interprets the GUI scale option as a fractional scale and derives a whole scale from it for
 * vanilla code. refresh asks the window to recompute its scaled size through FractionalWindow and
 * resizes the open screen when that size changes, remembering the last size in shared static
 * fields. The projection helpers swap sizes derived from the whole scale for sizes derived from
 * the fractional one.
 */
package com.elravia.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class FractionalScaleController {
    /**
     * -1 never matches a real size, so the first refresh with an open screen resizes it.
     */
    private static int lastWidth = -1;
    private static int lastHeight = -1;
    /**
     * Set while screen.resize runs so that a nested refresh skips resizing; the finally block
     * clears it even if resize throws.
     */
    private static boolean resizing;

    private FractionalScaleController() {
    }

    public static double scale(Minecraft client) {
        if (client == null) {
            return FractionalScale.MINIMUM;
        }

        int value = client.options.guiScale().get();
        // Values 10 to 60 are tenths, so 23 reads as 2.3; anything else is taken as a plain whole
        // scale, so 3 reads as 3.0 and 0 or below reads as 1.0.
        if (value >= FractionalScale.PRECISION && value <= (int) Math.round(FractionalScale.MAXIMUM * FractionalScale.PRECISION)) {
            return FractionalScale.fromStoredValue(value);
        }
        return Math.max(FractionalScale.MINIMUM, value);
    }

    public static int integerScale(Minecraft client) {
        // Whole scale for vanilla code: 2.5 rounds to 3 and 2.4 to 2, and the result is never
        // below 1.
        return Math.max(1, (int) Math.round(scale(client)));
    }

    public static int scaledSize(int pixels, double scale) {
        // Rounds up so the GUI covers the whole framebuffer: 1920 pixels at 2.5 gives 768, and
        // 1921 gives 769.
        return Math.max(1, (int) Math.ceil(pixels / scale));
    }

    public static void refresh(Minecraft client) {
        if (client == null || client.getWindow() == null) {
            return;
        }

        Window window = client.getWindow();
        ((FractionalWindow) (Object) window).guiSlider$refreshFractionalScale();

        // Read after the window recomputes its size, so these values reflect the current
        // fractional scale.
        int width = window.getGuiScaledWidth();
        int height = window.getGuiScaledHeight();
        Screen screen = client.screen;

        if (!resizing && screen != null && (width != lastWidth || height != lastHeight)) {
            resizing = true;
            try {
                screen.resize(width, height);
            } finally {
                resizing = false;
            }
        }

        lastWidth = width;
        lastHeight = height;
    }

    // Only projections sized for the vanilla integer scale are replaced with the fractional size.
    public static float adjustedProjectionWidth(float originalWidth) {
        Minecraft client = Minecraft.getInstance();
        Window window = client.getWindow();
        int vanillaScale = integerScale(client);
        double vanillaWidth = (double) window.getWidth() / vanillaScale;
        // Sizes more than 0.75 away from framebuffer width divided by the whole scale pass through
        // unchanged; at scale 2.5 with 1920 pixels, a width of 640 (1920 / 3) becomes 768.
        if (Math.abs(originalWidth - vanillaWidth) >= 0.75) {
            return originalWidth;
        }
        // At a whole scale the vanilla size is already correct.
        if (Math.abs(scale(client) - vanillaScale) <= 0.001) {
            return originalWidth;
        }
        return (float) (window.getWidth() / scale(client));
    }

    public static float adjustedProjectionHeight(float originalHeight) {
        Minecraft client = Minecraft.getInstance();
        Window window = client.getWindow();
        int vanillaScale = integerScale(client);
        double vanillaHeight = (double) window.getHeight() / vanillaScale;
        // Same test as the width version, measured against the framebuffer height.
        if (Math.abs(originalHeight - vanillaHeight) >= 0.75) {
            return originalHeight;
        }
        if (Math.abs(scale(client) - vanillaScale) <= 0.001) {
            return originalHeight;
        }
        return (float) (window.getHeight() / scale(client));
    }
}
