/*
 * Hands Mod Menu a config screen factory that always opens a fresh SettingsScreen and ignores the
 * parent screen.
 */
package fr.zallenia;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new SettingsScreen();
    }
}
