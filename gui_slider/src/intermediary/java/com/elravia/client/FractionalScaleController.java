/*
 * Turns a stored option value into a possibly fractional GUI scale and applies it to the window.
 * scale decodes the value, and integerScale and scaledSize derive the rounded scale and the scaled
 * dimensions that WindowMixin stores. refresh makes the window recompute those dimensions and
 * resizes the open screen when they change. The projection helpers swap an integer-scaled GUI
 * projection size for the fractional one during rendering.
 */
package com.elravia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class FractionalScaleController {
	/**
	 * Last size seen by refresh; starting at -1 makes the first call with an open screen always
	 * resize it.
	 */
	private static int lastWidth = -1;
	private static int lastHeight = -1;
	private static boolean resizing;

	private FractionalScaleController() {
	}

	public static double scale(class_310 minecraft) {
		if (minecraft == null) {
			return FractionalScale.MINIMUM;
		}

		int storedValue = minecraft.field_1690.method_42474().method_41753();
		// Values 10 to 60 are decoded as fractional; others are a plain scale, e.g. 3 gives 3.0
		// unless MINIMUM is larger.
		if (storedValue >= 10 && storedValue <= 60) {
			return FractionalScale.fromStoredValue(storedValue);
		}

		return Math.max(FractionalScale.MINIMUM, storedValue);
	}

	public static int integerScale(class_310 minecraft) {
		return Math.max(1, (int) Math.round(scale(minecraft)));
	}

	public static int scaledSize(int framebufferSize, double scale) {
		// Rounds up so the scaled area covers the framebuffer: 1921 / 1.5 = 1280.67 gives 1281;
		// never below 1.
		return Math.max(1, (int) Math.ceil(framebufferSize / scale));
	}

	public static void refresh(class_310 minecraft) {
		if (minecraft == null || minecraft.method_22683() == null) {
			return;
		}

		class_1041 window = minecraft.method_22683();
		((FractionalWindow) (Object) window).guiSlider$refreshFractionalScale();

		int width = window.method_4486();
		int height = window.method_4502();
		class_437 screen = minecraft.field_1755;

		// Guard against re-entrant resizes while the screen is being resized
		if (!resizing && screen != null && (width != lastWidth || height != lastHeight)) {
			resizing = true;
			try {
				screen.method_25410(width, height);
			} finally {
				resizing = false;
			}
		}

		lastWidth = width;
		lastHeight = height;
	}

	public static float adjustedProjectionWidth(float originalWidth) {
		class_310 minecraft = class_310.method_1551();
		if (minecraft == null || minecraft.method_22683() == null) {
			return originalWidth;
		}

		class_1041 window = minecraft.method_22683();
		int integerScale = integerScale(minecraft);
		double expectedVanillaWidth = window.method_4489() / (double) integerScale;
		// Only a size within 0.75 of the integer-scaled one is replaced, and only for a fractional
		// scale: width 1920 at scale 1.5 rounds to 2 and expects 960, so 960 becomes 1280.
		if (Math.abs(originalWidth - expectedVanillaWidth) < 0.75D && Math.abs(scale(minecraft) - integerScale) > 0.001D) {
			return (float) (window.method_4489() / scale(minecraft));
		}

		return originalWidth;
	}

	public static float adjustedProjectionHeight(float originalHeight) {
		class_310 minecraft = class_310.method_1551();
		if (minecraft == null || minecraft.method_22683() == null) {
			return originalHeight;
		}

		class_1041 window = minecraft.method_22683();
		int integerScale = integerScale(minecraft);
		double expectedVanillaHeight = window.method_4506() / (double) integerScale;
		if (Math.abs(originalHeight - expectedVanillaHeight) < 0.75D && Math.abs(scale(minecraft) - integerScale) > 0.001D) {
			return (float) (window.method_4506() / scale(minecraft));
		}

		return originalHeight;
	}
}
