// Stand-in for Minecraft's buffer of the orthographic projection, written for this project: each
// buffer it hands out holds only the projection's size.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

public final class CachedOrthoProjectionMatrixBuffer {
    public GpuBufferSlice getBuffer(float width, float height) {
        return new GpuBufferSlice(width, height);
    }
}
