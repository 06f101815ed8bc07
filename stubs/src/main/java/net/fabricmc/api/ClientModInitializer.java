// Stand-in for Fabric Loader's API, written for this project: the client entrypoint type.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
