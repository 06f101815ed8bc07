// Stand-in for Minecraft's window, written for this project: no window opens; it holds the
// framebuffer size and the GUI scale the game sets on it.
package com.mojang.blaze3d.platform;

public final class Window {
    private int framebufferWidth;
    private int framebufferHeight;
    private int guiScale;
    private int guiScaledWidth;
    private int guiScaledHeight;

    public Window(int width, int height) {
        setFramebufferSize(width, height);
    }

    public void setFramebufferSize(int width, int height) {
        framebufferWidth = width;
        framebufferHeight = height;
    }

    /**
     * The largest whole scale that still leaves the GUI at least 320x240 answers Auto (0); any
     * other value is capped to it.
     */
    public int calculateScale(int guiScale) {
        int largest = Math.max(1, Math.min(framebufferWidth / 320, framebufferHeight / 240));
        return guiScale == 0 ? largest : Math.min(guiScale, largest);
    }

    public void setGuiScale(int scale) {
        guiScale = scale;
        guiScaledWidth = (int) Math.ceil(framebufferWidth / (double) scale);
        guiScaledHeight = (int) Math.ceil(framebufferHeight / (double) scale);
    }

    public int getGuiScale() {
        return guiScale;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }

    public int getWidth() {
        return framebufferWidth;
    }

    public int getHeight() {
        return framebufferHeight;
    }
}
