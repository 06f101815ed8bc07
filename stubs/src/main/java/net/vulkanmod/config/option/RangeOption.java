// Stand-in for VulkanMod's range option, written for this project: a whole-number option kept within
// its range and on its step, read and written through the getter and setter it is given.
package net.vulkanmod.config.option;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class RangeOption {
    private final Component name;
    private final int min;
    private final int max;
    private final int step;
    private final Function<Integer, Component> translator;
    private final Consumer<Integer> setter;
    private final Supplier<Integer> getter;

    public RangeOption(Component name, int min, int max, int step, Function<Integer, Component> translator,
            Consumer<Integer> setter, Supplier<Integer> getter) {
        this.name = name;
        this.min = min;
        this.max = max;
        this.step = step;
        this.translator = translator;
        this.setter = setter;
        this.getter = getter;
    }

    /** Snaps the value to the nearest step counted from the minimum, within the range, then sets it. */
    public void setValue(int value) {
        int steps = Math.round((Math.max(min, Math.min(max, value)) - min) / (float) step);
        setter.accept(Math.min(max, min + steps * step));
    }

    public String describe() {
        return name.getString() + " " + min + " to " + max + " step " + step + ", shows "
            + translator.apply(getter.get()).getString();
    }
}
