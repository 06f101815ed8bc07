// Stand-in for the Minecraft client, written for this project: a window, the options, the open
// screen and the GUI renderer, and no world; main.Main drives it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.minecraft.client.gui.render.GuiRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.GameConfig;

public class Minecraft {
    private static Minecraft instance;

    public final Options options;
    public Screen screen;
    public final GuiRenderer guiRenderer = new GuiRenderer();
    private final Window window;

    public Minecraft(GameConfig gameConfig) {
        instance = this;
        window = new Window(gameConfig.width(), gameConfig.height());
        options = new Options(this, new File(gameConfig.gameDirectory(), "options.txt"));
        resizeDisplay();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /** Sets the window's GUI scale from the option, after the window or the option changed. */
    public void resizeDisplay() {
        window.setGuiScale(window.calculateScale(options.guiScale().get()));
    }

    public void tick() {
    }
}
