package com.elravia;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared mod metadata initialized on both client and dedicated-server environments. */
public final class GuiSlider implements ModInitializer {
    public static final String MOD_ID = "gui_slider";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Only logs; all scale handling lives in the client-only classes.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("GUI Slider initialized");
    }
}
