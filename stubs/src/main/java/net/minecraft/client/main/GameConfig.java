// Stand-in for Minecraft's start settings, written for this project: the framebuffer size and the
// game folder.
package net.minecraft.client.main;

import java.io.File;

public record GameConfig(int width, int height, File gameDirectory) {
}
