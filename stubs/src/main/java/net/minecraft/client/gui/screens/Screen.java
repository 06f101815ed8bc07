// Stand-in for Minecraft's screen, written for this project: the open screen's GUI size and how
// many times it was resized.
package net.minecraft.client.gui.screens;

public class Screen {
    public int width;
    public int height;
    private int resizeCount;

    public Screen(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        resizeCount++;
    }

    public int resizeCount() {
        return resizeCount;
    }
}
