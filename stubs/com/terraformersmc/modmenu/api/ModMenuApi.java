// Stand-in for Mod Menu's entrypoint type: the start keeps the "modmenu" entrypoint as one.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
