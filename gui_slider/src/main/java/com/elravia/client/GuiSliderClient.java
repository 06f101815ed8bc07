package com.elravia.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * This is the Fabric client entry point, kept as an empty initializer.
 */
public final class GuiSliderClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // All runtime behavior is installed by the mixins.
    }
}
