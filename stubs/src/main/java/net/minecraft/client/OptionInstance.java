// Stand-in for Minecraft's option, written for this project: a value, the set of values it may
// take, its label, and what the game does when it changes.
package net.minecraft.client;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OptionInstance<T> {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

    private final Component caption;
    private final CaptionBasedToString<T> toString;
    private final SliderableValueSet<T> values;
    private final Consumer<T> onValueUpdate;
    T value;

    public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
            SliderableValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = Component.literal(captionKey);
        this.toString = toString;
        this.values = values;
        this.value = initialValue;
        this.onValueUpdate = onValueUpdate;
    }

    public static <T> TooltipSupplier<T> noTooltip() {
        return value -> null;
    }

    public T get() {
        return value;
    }

    /** The value set decides; an accepted value is stored first and then handed to the game. */
    public void set(T newValue) {
        Optional<T> accepted = values.validateValue(newValue);
        if (accepted.isEmpty()) {
            LOGGER.error("Illegal option value {} for {}", newValue, caption.getString());
            return;
        }
        value = accepted.get();
        onValueUpdate.accept(value);
    }

    public Component label() {
        return toString.toString(caption, value);
    }

    public SliderableValueSet<T> values() {
        return values;
    }

    public Codec<T> codec() {
        return values.codec();
    }

    public interface TooltipSupplier<T> {
        Component apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface SliderableValueSet<T> {
        double toSliderValue(T value);

        T fromSliderValue(double sliderValue);

        Optional<T> validateValue(T value);

        Codec<T> codec();
    }
}
