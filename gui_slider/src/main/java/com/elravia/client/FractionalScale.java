/*
 * Converts between a GUI scale with one decimal place and the integer option value that holds it
 * in tenths, keeping it within 1.0 to 6.0. It then hands that integer to the window.
 */
package com.elravia.client;

import com.mojang.blaze3d.platform.Window;

public final class FractionalScale {
    public static final double MINIMUM = 1.0;
    public static final double MAXIMUM = 6.0;
    public static final int PRECISION = 10;

    private FractionalScale() {
    }

    public static double fromStoredValue(int storedValue) {
        return clamp(storedValue / (double) PRECISION);
    }

    public static int toStoredValue(double scale) {
        return (int) Math.round(clamp(scale) * PRECISION);
    }

    public static double clamp(double scale) {
        // Rounds to the nearest tenth before limiting, so 2.34 becomes 2.3 and 7.0 becomes 6.0.
        double roundedScale = Math.round(scale * PRECISION) / (double) PRECISION;
        return Math.max(MINIMUM, Math.min(MAXIMUM, roundedScale));
    }

    public static void apply(Window window, double scale) {
        window.setGuiScale(toStoredValue(scale));
    }
}
