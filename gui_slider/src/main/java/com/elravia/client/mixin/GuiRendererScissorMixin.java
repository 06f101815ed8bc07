/*
 * Takes over GUI scissor setup when the scale is fractional. The rectangle in GUI units is
 * multiplied by the scale, converted to framebuffer pixels counted from the bottom, clipped to the
 * window and handed to the render pass, and the vanilla method is then cancelled; at whole scales
 * vanilla runs unchanged.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScaleController;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderPass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.GuiRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiRenderer.class)
public abstract class GuiRendererScissorMixin {
    @Inject(method = "enableScissor(Lnet/minecraft/client/gui/navigation/ScreenRectangle;Lcom/mojang/blaze3d/systems/RenderPass;)V", at = @At("HEAD"), cancellable = true)
    private void guiSlider$enableFractionalScissor(ScreenRectangle gui, RenderPass renderPass, CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();
        double scale = FractionalScaleController.scale(client);
        int integerScale = FractionalScaleController.integerScale(client);
        // The small tolerance absorbs floating error; returning without cancelling lets the
        // vanilla method handle whole scales.
        if (Math.abs(scale - integerScale) < 0.001) {
            return;
        }

        Window window = client.getWindow();
        double guiLeft = gui.left() * scale;
        double guiTop = gui.top() * scale;
        double guiRight = Math.min(gui.right() * scale, window.getWidth());
        double guiBottom = Math.min(gui.bottom() * scale, window.getHeight());

        int x = (int) Math.round(guiLeft);
        // Framebuffer scissor y counts from the bottom edge: with window height 1080 and a GUI
        // bottom of 100 at scale 2.5, y is 1080 - 250 = 830.
        int y = (int) Math.round(window.getHeight() - guiBottom);
        int width = Math.max(0, (int) Math.round(guiRight) - x);
        int height = Math.max(0, (int) Math.round(guiBottom) - (int) Math.round(guiTop));

        // A negative origin is moved to zero by shrinking the size, then the far edges are capped
        // at the window size; sizes never go below zero.
        if (x < 0) {
            width = Math.max(0, width + x);
            x = 0;
        }
        if (y < 0) {
            height = Math.max(0, height + y);
            y = 0;
        }
        if (x + width > window.getWidth()) {
            width = Math.max(0, window.getWidth() - x);
        }
        if (y + height > window.getHeight()) {
            height = Math.max(0, window.getHeight() - y);
        }

        renderPass.enableScissor(x, y, width, height);
        ci.cancel();
    }
}
