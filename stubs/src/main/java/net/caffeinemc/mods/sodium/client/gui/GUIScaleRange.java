// Stand-in for Sodium's range of GUI scales, written for this project.
package net.caffeinemc.mods.sodium.client.gui;

public record GUIScaleRange(int min, int max) {
    public boolean isValueValid(int value) {
        return value >= min && value <= max;
    }
}
