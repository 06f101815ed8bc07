// Stand-in for Minecraft's GUI renderer, written for this project: a frame sets up the GUI
// projection and the scissor box of the open screen's option list, and draws nothing.
package net.minecraft.client.gui.render;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderPass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.CachedOrthoProjectionMatrixBuffer;
import net.minecraft.client.renderer.Projection;

public final class GuiRenderer {
    private final CachedOrthoProjectionMatrixBuffer projectionBuffer = new CachedOrthoProjectionMatrixBuffer();
    private final Projection projection = new Projection();
    private final RenderPass renderPass = new RenderPass();
    private GpuBufferSlice projectionSlice;
    private boolean projectionSetUp;

    public void render() {
        Window window = Minecraft.getInstance().getWindow();
        // The game sizes the GUI projection for its whole scale.
        float width = (float) window.getWidth() / window.getGuiScale();
        float height = (float) window.getHeight() / window.getGuiScale();
        projectionSlice = projectionBuffer.getBuffer(width, height);
        if (projectionSetUp) {
            projection.setSize(width, height);
        } else {
            projection.setupOrtho(1000.0F, 21000.0F, width, height, true);
            projectionSetUp = true;
        }

        Screen screen = Minecraft.getInstance().screen;
        if (screen != null) {
            enableScissor(new ScreenRectangle(0, 32, screen.width, screen.height - 64), renderPass);
        }
    }

    private void enableScissor(ScreenRectangle rectangle, RenderPass renderPass) {
        Window window = Minecraft.getInstance().getWindow();
        int scale = window.getGuiScale();
        // Scissor y counts from the bottom of the framebuffer.
        renderPass.enableScissor(rectangle.left() * scale, window.getHeight() - rectangle.bottom() * scale,
            rectangle.width() * scale, rectangle.height() * scale);
    }

    /** The frame as the status line shows it: the GUI buffer's size, the projection's and the scissor box. */
    public String describe() {
        return "projection " + projectionSlice.width() + "x" + projectionSlice.height()
            + " | ortho " + projection.width() + "x" + projection.height()
            + " | scissor " + renderPass.scissor();
    }
}
