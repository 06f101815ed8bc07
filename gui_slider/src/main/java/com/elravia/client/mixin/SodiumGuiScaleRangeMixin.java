/*
 * Overrides Sodium's GUI scale range so its control uses the same stored tenths as the replaced
 * option: the minimum is 10, the maximum is 60, and only values in between are valid.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScale;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.GUIScaleRange")
public abstract class SodiumGuiScaleRangeMixin {
    @Inject(method = "min", at = @At("HEAD"), cancellable = true)
    private void guiSlider$minimum(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(FractionalScale.PRECISION);
    }

    @Inject(method = "max", at = @At("HEAD"), cancellable = true)
    private void guiSlider$maximum(CallbackInfoReturnable<Integer> cir) {
        // Computed from MAXIMUM so it stays in step with FractionalScale: 6.0 times 10 is 60.
        cir.setReturnValue((int) Math.round(FractionalScale.MAXIMUM * FractionalScale.PRECISION));
    }

    @Inject(method = "isValueValid", at = @At("HEAD"), cancellable = true)
    private void guiSlider$validate(int value, CallbackInfoReturnable<Boolean> cir) {
        // Matches the OptionsMixin validation, so both controls accept the same values.
        cir.setReturnValue(value >= FractionalScale.PRECISION
            && value <= (int) Math.round(FractionalScale.MAXIMUM * FractionalScale.PRECISION));
    }
}
