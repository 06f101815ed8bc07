// Stand-in for Sodium's value formatters, written for this project: only the GUI Scale one.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;
import net.minecraft.network.chat.Component;

public final class ControlValueFormatterImpls {
    private ControlValueFormatterImpls() {
    }

    public static ControlValueFormatter guiScale() {
        return value -> Component.literal(value == 0 ? "Auto" : value + "x");
    }
}
