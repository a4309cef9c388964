/*
 * Opens the settings screen each way the mod offers (key G, /geubbles, the Mod Menu factory) and
 * checks whether the frame reports it open, and that its labels follow the client language.
 */
package fr.zallenia;

import static fr.zallenia.Game.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {

    private static final String SCREEN = "screen SettingsScreen";

    @Test
    void keyOpensAndEscapeCloses() throws Exception {
        assertTrue(run("key G").contains(SCREEN));
        assertFalse(run("key ESCAPE").contains(SCREEN));
    }

    @Test
    void commandOpensAndCloseButtonCloses() throws Exception {
        assertTrue(run("/geubbles").contains(SCREEN));
        // The Close button's middle on the 854 x 480 screen.
        assertFalse(run("click 427 362").contains(SCREEN));
    }

    @Test
    void modMenuFactoryGivesSettingsScreen() throws Exception {
        assertTrue(run("modmenu").contains(SCREEN));
        // Closes the screen again, because the game is shared with later tests.
        run("key ESCAPE");
    }

    @Test
    void labelsFollowClientLanguage() throws Exception {
        assertTrue(run("lang fr_fr", "key G").contains("text \"Fermer\""));
        // An unknown language code gives the English labels. The final run puts en_us back.
        assertTrue(run("key ESCAPE", "lang xx_yy", "key G").contains("text \"Close\""));
        run("key ESCAPE", "lang en_us");
    }
}
