// Stand-in for Blaze3D's GPU buffer slice, written for this project: in place of GPU memory it holds
// the size of the projection written into it.
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(float width, float height) {
}
