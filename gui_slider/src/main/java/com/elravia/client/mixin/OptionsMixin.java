/*
 * Replaces the vanilla GUI scale option with a slider whose integer value is the scale in tenths
 * (10 to 60), converting a saved whole-number value on the way in. The slider maps its 0 to 1
 * position linearly onto 10 to 60 and labels the value with one decimal. It validates and
 * serializes with the same range and pushes each change to the window through
 * FractionalScale.apply.
 */
package com.elravia.client.mixin;

import com.elravia.GuiSlider;
import com.elravia.client.FractionalScale;
import com.mojang.serialization.Codec;

import java.io.File;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Options.class)
public abstract class OptionsMixin {
    @Shadow
    @Final
    @Mutable
    private OptionInstance<Integer> guiScale;

    @Shadow
    @Final
    private Minecraft minecraft;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void guiSlider$installScaleOption(Minecraft minecraft, File optionsFile, CallbackInfo ci) {
        // Read before the field is replaced, so this is the value the existing option holds.
        int savedStoredValue = this.guiScale.get();
        int sliderStoredValue = toSliderValue(savedStoredValue);

        GuiSlider.LOGGER.info("Installing GUI Scale slider: saved={}, slider={}", savedStoredValue, sliderStoredValue);

        // Reassigning the final field relies on the @Mutable shadow; the new option keeps the
        // vanilla key and starts at the converted value.
        this.guiScale = new OptionInstance<>(
            "options.guiScale",
            OptionInstance.noTooltip(),
            (caption, value) -> Component.literal(String.format(Locale.ROOT, "%.1f", value / (double) FractionalScale.PRECISION)),
            new OptionInstance.SliderableValueSet<>() {
                @Override
                public double toSliderValue(Integer value) {
                    // The position is (value - 10) / 50, so 35 sits at 0.5.
                    return (value - FractionalScale.PRECISION) / (double)
                        ((int) Math.round((FractionalScale.MAXIMUM - FractionalScale.MINIMUM) * FractionalScale.PRECISION));
                }

                @Override
                public Integer fromSliderValue(double sliderValue) {
                    int span = (int) Math.round((FractionalScale.MAXIMUM - FractionalScale.MINIMUM) * FractionalScale.PRECISION);
                    // The position is clamped to 0 to 1 and then rounded to a whole tenth: 0.5
                    // gives 10 + 25 = 35.
                    return FractionalScale.PRECISION + (int) Math.round(Math.max(0.0, Math.min(1.0, sliderValue)) * span);
                }

                @Override
                public Optional<Integer> validateValue(Integer value) {
                    if (value >= FractionalScale.PRECISION
                        && value <= (int) Math.round(FractionalScale.MAXIMUM * FractionalScale.PRECISION)) {
                        return Optional.of(value);
                    }
                    return Optional.empty();
                }

                @Override
                public Codec<Integer> codec() {
                    // Saved values outside 10 to 60 fail to decode with this codec.
                    return Codec.intRange(
                        FractionalScale.PRECISION,
                        (int) Math.round(FractionalScale.MAXIMUM * FractionalScale.PRECISION)
                    );
                }
            },
            sliderStoredValue,
            storedValue -> FractionalScale.apply(
                OptionsMixin.this.minecraft.getWindow(),
                FractionalScale.fromStoredValue(storedValue)
            )
        );
        GuiSlider.LOGGER.info("GUI Scale slider installed with range {}-{}", FractionalScale.MINIMUM, FractionalScale.MAXIMUM);
    }

    private static int toSliderValue(int savedValue) {
        if (savedValue >= FractionalScale.PRECISION
            && savedValue <= (int) Math.round(FractionalScale.MAXIMUM * FractionalScale.PRECISION)) {
            return savedValue;
        }
        // Values outside 10 to 60 are treated as old whole scales, multiplied by ten and then
        // clamped: 3 becomes 30, 0 becomes 10 and 8 becomes 60.
        return Math.max(FractionalScale.PRECISION, Math.min((int) Math.round(FractionalScale.MAXIMUM * FractionalScale.PRECISION), savedValue * FractionalScale.PRECISION));
    }
}
