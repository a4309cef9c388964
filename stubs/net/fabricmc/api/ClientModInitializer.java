// Stand-in for Fabric Loader's client entrypoint type, for the start in net.minecraft.client.main.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
