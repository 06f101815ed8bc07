// Stand-in for Blaze3D's render pass, written for this project: it draws nothing and keeps the last
// scissor box it was given, in framebuffer pixels.
package com.mojang.blaze3d.systems;

public final class RenderPass {
    private String scissor = "none";

    public void enableScissor(int x, int y, int width, int height) {
        scissor = x + " " + y + " " + width + " " + height;
    }

    public String scissor() {
        return scissor;
    }
}
