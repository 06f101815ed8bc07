// Stand-in for Minecraft's projection, written for this project: it keeps the size of an
// orthographic projection and computes no matrix.
package net.minecraft.client.renderer;

public final class Projection {
    private float width;
    private float height;

    public void setupOrtho(float zNear, float zFar, float width, float height, boolean invertY) {
        setSize(width, height);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }
}
