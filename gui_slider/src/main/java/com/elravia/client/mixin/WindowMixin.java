/*
 * Makes the window report a GUI size computed from the fractional scale, while vanilla callers
 * still see a whole scale. The scaled width and height fields are recomputed from the option after
 * every setGuiScale and whenever the controller asks. The getters return those fields directly.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScaleController;
import com.elravia.client.FractionalWindow;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Window.class)
public abstract class WindowMixin implements FractionalWindow {
    @Shadow
    private int framebufferWidth;

    @Shadow
    private int framebufferHeight;

    @Shadow
    private int guiScaledWidth;

    @Shadow
    private int guiScaledHeight;

    @Inject(method = "getGuiScale", at = @At("HEAD"), cancellable = true)
    private void guiSlider$getIntegerScale(CallbackInfoReturnable<Integer> cir) {
        // Reports the rounded scale, so 2.5 reports 3, for code that needs a whole number.
        cir.setReturnValue(FractionalScaleController.integerScale(Minecraft.getInstance()));
    }

    @Inject(method = "getGuiScaledWidth", at = @At("HEAD"), cancellable = true)
    private void guiSlider$getFractionalWidth(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(this.guiScaledWidth);
    }

    @Inject(method = "getGuiScaledHeight", at = @At("HEAD"), cancellable = true)
    private void guiSlider$getFractionalHeight(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(this.guiScaledHeight);
    }

    @Inject(method = "setGuiScale", at = @At("TAIL"))
    private void guiSlider$refreshAfterVanillaScale(int scale, CallbackInfo ci) {
        // Runs after the vanilla setGuiScale body, so these sizes replace any that it set.
        this.guiSlider$refreshFractionalScale();
    }

    @Override
    public void guiSlider$refreshFractionalScale() {
        // Reads the option rather than the argument passed to setGuiScale, so the result follows
        // the current stored value.
        double scale = FractionalScaleController.scale(Minecraft.getInstance());
        this.guiScaledWidth = FractionalScaleController.scaledSize(this.framebufferWidth, scale);
        this.guiScaledHeight = FractionalScaleController.scaledSize(this.framebufferHeight, scale);
    }
}
