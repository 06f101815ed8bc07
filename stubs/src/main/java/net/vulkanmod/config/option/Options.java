// Stand-in for VulkanMod's video options, written for this project: two range options, the second
// being GUI Scale, which reads and sets the game's option.
package net.vulkanmod.config.option;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class Options {
    private static int renderDistance = 12;

    private Options() {
    }

    public static RangeOption[] getVideoOpts() {
        Minecraft minecraft = Minecraft.getInstance();
        return new RangeOption[] {
            new RangeOption(Component.literal("Render Distance"), 2, 32, 1,
                value -> Component.literal(value + " chunks"), value -> renderDistance = value, () -> renderDistance),
            new RangeOption(Component.literal("GUI Scale"), 0, minecraft.getWindow().calculateScale(0), 1,
                value -> Component.literal(value == 0 ? "Auto" : value + "x"),
                value -> minecraft.options.guiScale().set(value), () -> minecraft.options.guiScale().get())
        };
    }
}
