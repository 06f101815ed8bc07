// Stand-in for Sodium's video settings page, written for this project: only its GUI Scale control,
// which sets the game's option.
package net.caffeinemc.mods.sodium.client.gui;

import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlValueFormatterImpls;
import net.minecraft.client.Minecraft;

public final class VideoPage {
    private final GUIScaleRange range = new GUIScaleRange(0, Minecraft.getInstance().getWindow().calculateScale(0));
    private final ControlValueFormatter formatter = ControlValueFormatterImpls.guiScale();

    /** The control as the page shows it: its range and the label of the option's value. */
    public String describe() {
        return "GUI Scale " + range.min() + " to " + range.max() + ", shows "
            + formatter.format(Minecraft.getInstance().options.guiScale().get()).getString();
    }

    /** Sets the picked value on the game's option, only when the range says it is valid. */
    public boolean pick(int value) {
        if (!range.isValueValid(value)) {
            return false;
        }
        Minecraft.getInstance().options.guiScale().set(value);
        return true;
    }
}
