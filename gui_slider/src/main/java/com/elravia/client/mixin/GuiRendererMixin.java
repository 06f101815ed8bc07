/*
 * Feeds the width and height passed to the GUI projection buffer in render through the controller,
 * which swaps integer-scaled sizes for fractional ones.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScaleController;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.render.GuiRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Environment(EnvType.CLIENT)
@Mixin(GuiRenderer.class)
public abstract class GuiRendererMixin {
	/**
	 * Both injections target this same call, so width and height are adjusted together.
	 */
	private static final String GUI_PROJECTION_BUFFER =
		"Lnet/minecraft/client/renderer/CachedOrthoProjectionMatrixBuffer;getBuffer(FF)Lcom/mojang/blaze3d/buffers/GpuBufferSlice;";

	/**
	 * Argument 0 is the width; argument 1, below, is the height.
	 */
	@ModifyArg(
		method = "render",
		at = @At(
			value = "INVOKE",
			target = GUI_PROJECTION_BUFFER
		),
		index = 0
	)
	private float guiSlider$projectionWidth(float width) {
		return FractionalScaleController.adjustedProjectionWidth(width);
	}

	@ModifyArg(
		method = "render",
		at = @At(
			value = "INVOKE",
			target = GUI_PROJECTION_BUFFER
		),
		index = 1
	)
	private float guiSlider$projectionHeight(float height) {
		return FractionalScaleController.adjustedProjectionHeight(height);
	}
}
