/*
 * Rewrites the width and height passed to the orthographic setup and to setSize before they are
 * used. Each is routed through the controller, which only replaces sizes matching the whole-scale
 * GUI size with the fractional one.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScaleController;

import net.minecraft.client.renderer.Projection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Projection.class)
public abstract class ProjectionMixin {
    /**
     * The ordinal counts float parameters, so 2 and 3 select the third and fourth floats of
     * setupOrtho.
     */
    @ModifyVariable(method = "setupOrtho(FFFFZ)V", at = @At("HEAD"), argsOnly = true, ordinal = 2)
    private float guiSlider$projectionWidth(float width) {
        return FractionalScaleController.adjustedProjectionWidth(width);
    }

    @ModifyVariable(method = "setupOrtho(FFFFZ)V", at = @At("HEAD"), argsOnly = true, ordinal = 3)
    private float guiSlider$projectionHeight(float height) {
        return FractionalScaleController.adjustedProjectionHeight(height);
    }

    /**
     * setSize has two float parameters, at ordinals 0 and 1.
     */
    @ModifyVariable(method = "setSize(FF)V", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float guiSlider$setSizeWidth(float width) {
        return FractionalScaleController.adjustedProjectionWidth(width);
    }

    @ModifyVariable(method = "setSize(FF)V", at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private float guiSlider$setSizeHeight(float height) {
        return FractionalScaleController.adjustedProjectionHeight(height);
    }
}
