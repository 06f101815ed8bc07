// Stand-in for Minecraft's options, written for this project: only the GUI Scale option, kept in
// options.txt as "guiScale:<value>".
package net.minecraft.client;

import com.mojang.serialization.Codec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Optional;

import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Options {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    private static final String GUI_SCALE_KEY = "guiScale:";

    private final OptionInstance<Integer> guiScale;
    private final Minecraft minecraft;
    private final File optionsFile;

    public Options(Minecraft minecraft, File optionsFile) {
        this.minecraft = minecraft;
        this.optionsFile = optionsFile;
        // The game's own option: any whole scale from 0 up, where 0 is Auto, slid over 0 to the
        // largest scale the window allows.
        this.guiScale = new OptionInstance<>(
            "options.guiScale",
            OptionInstance.noTooltip(),
            (caption, value) -> Component.literal(value == 0 ? "Auto" : value + "x"),
            new OptionInstance.SliderableValueSet<>() {
                @Override
                public double toSliderValue(Integer value) {
                    return value / (double) minecraft.getWindow().calculateScale(0);
                }

                @Override
                public Integer fromSliderValue(double sliderValue) {
                    return (int) Math.round(sliderValue * minecraft.getWindow().calculateScale(0));
                }

                @Override
                public Optional<Integer> validateValue(Integer value) {
                    return value >= 0 ? Optional.of(value) : Optional.empty();
                }

                @Override
                public Codec<Integer> codec() {
                    return Codec.intRange(0, Integer.MAX_VALUE);
                }
            },
            0,
            value -> this.minecraft.resizeDisplay()
        );
        load();
    }

    public OptionInstance<Integer> guiScale() {
        return guiScale;
    }

    // Loading happens before the game runs, so the value is stored without telling the game.
    private void load() {
        try {
            for (String line : Files.readAllLines(optionsFile.toPath())) {
                if (line.startsWith(GUI_SCALE_KEY)) {
                    guiScale.codec().parse(line.substring(GUI_SCALE_KEY.length())).ifPresent(value -> guiScale.value = value);
                }
            }
        } catch (IOException exception) {
            LOGGER.info("No options loaded from {}", optionsFile);
        }
    }

    /** Writes the option through its current codec, which decides what may be written. */
    public void save() {
        Optional<String> text = guiScale.codec().encodeStart(guiScale.get());
        if (text.isEmpty()) {
            LOGGER.error("Could not save GUI Scale {}", guiScale.get());
            return;
        }
        try {
            Files.createDirectories(optionsFile.getAbsoluteFile().getParentFile().toPath());
            Files.writeString(optionsFile.toPath(), GUI_SCALE_KEY + text.get() + System.lineSeparator());
        } catch (IOException exception) {
            LOGGER.error("Could not save {}", optionsFile, exception);
        }
    }
}
