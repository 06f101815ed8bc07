// Stand-in for the Minecraft client's start, written for this project: it opens the video settings
// screen, then takes the user's actions from standard input, one a line, and prints a status line
// after each; README.md lists the actions.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.caffeinemc.mods.sodium.client.gui.VideoPage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.Screen;
import net.vulkanmod.config.option.Options;
import net.vulkanmod.config.option.RangeOption;

/**
 * Builds the game from --width, --height and --gameDir pairs, renders a frame, then runs each
 * input line through act, rendering and printing the state again only when act accepts it; options
 * are saved once, after input ends or a line reads quit.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        int width = 854;
        int height = 480;
        File gameDirectory = new File(".");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--width" -> width = Integer.parseInt(args[i + 1]);
                case "--height" -> height = Integer.parseInt(args[i + 1]);
                case "--gameDir" -> gameDirectory = new File(args[i + 1]);
                // An unknown option stops the start with an exception, whereas Minecraft's own
                // parser lets unrecognized options through.
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }

        Minecraft minecraft = new Minecraft(new GameConfig(width, height, gameDirectory));
        Window window = minecraft.getWindow();
        minecraft.screen = new Screen(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        tickAndRender(minecraft);
        VideoPage sodiumPage = new VideoPage();
        RangeOption vulkanGuiScale = Options.getVideoOpts()[1];
        System.out.println("sodium: " + sodiumPage.describe());
        System.out.println("vulkan: " + vulkanGuiScale.describe());

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.equals("quit"); line = input.readLine()) {
            if (act(minecraft, line.trim().split(" +"), sodiumPage, vulkanGuiScale)) {
                tickAndRender(minecraft);
            } else {
                System.out.println("unknown input: " + line);
            }
        }
        minecraft.options.save();
    }

    private static boolean act(Minecraft minecraft, String[] words, VideoPage sodiumPage, RangeOption vulkanGuiScale) {
        try {
            switch (words[0]) {
                case "resize" -> {
                    minecraft.getWindow().setFramebufferSize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    minecraft.resizeDisplay();
                }
                case "slider" -> {
                    OptionInstance<Integer> guiScale = minecraft.options.guiScale();
                    guiScale.set(guiScale.values().fromSliderValue(Double.parseDouble(words[1])));
                }
                case "sodium" -> {
                    int value = Integer.parseInt(words[1]);
                    System.out.println(sodiumPage.pick(value) ? "sodium: " + sodiumPage.describe() : "sodium: " + value + " is not valid");
                }
                case "vulkan" -> {
                    vulkanGuiScale.setValue(Integer.parseInt(words[1]));
                    System.out.println("vulkan: " + vulkanGuiScale.describe());
                }
                default -> {
                    return false;
                }
            }
            return true;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException exception) {
            return false;
        }
    }

    private static void tickAndRender(Minecraft minecraft) {
        minecraft.tick();
        minecraft.guiRenderer.render();
        Window window = minecraft.getWindow();
        Screen screen = minecraft.screen;
        System.out.println("slider " + minecraft.options.guiScale().label().getString()
            + " | getGuiScale " + window.getGuiScale()
            + " | window " + window.getWidth() + "x" + window.getHeight()
            + " | gui " + window.getGuiScaledWidth() + "x" + window.getGuiScaledHeight()
            + " | screen " + screen.width + "x" + screen.height + " resized " + screen.resizeCount()
            + " | " + minecraft.guiRenderer.describe());
    }
}
