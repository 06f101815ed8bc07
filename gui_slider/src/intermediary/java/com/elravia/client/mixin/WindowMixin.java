/*
 * Makes the window answer the rounded scale query from the controller, and report its scaled width
 * and height from fields filled with fractional sizes. Those fields are recomputed after
 * method_15997 runs and whenever refresh calls guiSlider$refreshFractionalScale.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScaleController;
import com.elravia.client.FractionalWindow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1041.class)
public abstract class WindowMixin implements FractionalWindow {

	@Shadow
	private int field_5181; // width

	@Shadow
	private int field_5196; // height

	@Shadow
	private int field_5180; // guiScaledWidth

	@Shadow
	private int field_5194; // guiScaledHeight

	@Inject(method = "method_4495", at = @At("HEAD"), cancellable = true)
	private void guiSlider$getIntegerScale(CallbackInfoReturnable<Integer> callbackInfo) {
		// The incoming value is ignored; the result always comes from the controller and is never
		// below 1.
		callbackInfo.setReturnValue(FractionalScaleController.integerScale(class_310.method_1551()));
	}

	@Inject(method = "method_4486", at = @At("HEAD"), cancellable = true)
	private void guiSlider$getFractionalWidth(CallbackInfoReturnable<Integer> callbackInfo) {
		// Cancels the original body and returns the stored fractional width, so it is only as
		// current as the last refresh.
		callbackInfo.setReturnValue(this.field_5180);
	}

	@Inject(method = "method_4502", at = @At("HEAD"), cancellable = true)
	private void guiSlider$getFractionalHeight(CallbackInfoReturnable<Integer> callbackInfo) {
		callbackInfo.setReturnValue(this.field_5194);
	}

	/**
	 * Runs at the end so the fractional sizes overwrite whatever method_15997 left in the scaled
	 * fields.
	 */
	@Inject(method = "method_15997", at = @At("TAIL"))
	private void guiSlider$refreshAfterVanillaScale(int value, CallbackInfo callbackInfo) {
		guiSlider$refreshFractionalScale();
	}

	@Override
	public void guiSlider$refreshFractionalScale() {
		double scale = FractionalScaleController.scale(class_310.method_1551());
		// For a width of 2560 at scale 1.25 this stores 2048.
		this.field_5180 = FractionalScaleController.scaledSize(this.field_5181, scale);
		this.field_5194 = FractionalScaleController.scaledSize(this.field_5196, scale);
	}
}
