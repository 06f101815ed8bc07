/*
 * Applies the saved scale to the window once the client finishes construction, then refreshes the
 * fractional sizes at the end of every client tick, so the window and screen follow any change to
 * the scale.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScale;
import com.elravia.client.FractionalScaleController;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.main.GameConfig;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    @Shadow
    @Final
    public Options options;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void guiSlider$applySavedScale(GameConfig gameConfig, CallbackInfo ci) {
        int guiScale = this.options.guiScale().get();
        Minecraft client = (Minecraft) (Object) this;
        // fromStoredValue reads the option as tenths and clamps it, so a stored 25 applies a scale
        // of 2.5.
        FractionalScale.apply(client.getWindow(), FractionalScale.fromStoredValue(guiScale));
        FractionalScaleController.refresh(client);
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void guiSlider$refreshAfterTick(CallbackInfo ci) {
        // Running each tick picks up window resizes and option changes.
        FractionalScaleController.refresh((Minecraft) (Object) this);
    }
}
