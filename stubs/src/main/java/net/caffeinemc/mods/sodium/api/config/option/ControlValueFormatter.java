// Stand-in for Sodium's API, written for this project: turns a control's value into its label.
package net.caffeinemc.mods.sodium.api.config.option;

import net.minecraft.network.chat.Component;

public interface ControlValueFormatter {
    Component format(int value);
}
