/*
 * Checks ConfigManager's round trip on the shared BubbleManager: each setter saves at once, so
 * loading must give those values back, and a missing file must leave the defaults.
 */
package fr.zallenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigManagerTest {

    private final BubbleManager manager = BubbleManager.getInstance();

    @Test
    void loadGivesBackWhatWasSaved() {
        try {
            manager.setBubbleColorHex(0x123456);
            manager.cycleFont();
            manager.toggleEmoji();
            // A hue move is not saved until the drag ends.
            manager.setBubbleHue(0.25f);
            // load drops the unsaved hue and brings back the −1 hue and the 0xFF123456 colour that
            // setBubbleColorHex stored.
            ConfigManager.load();
            assertFalse(manager.isEmojiEnabled());
            assertEquals(0xFF123456, manager.getBubbleColor());
            assertTrue(manager.getBubbleHue() < 0);
            assertEquals(BubbleFont.LIBERATION_SANS, manager.getBubbleFont());
        } finally {
            // Each setter saves, so undoing the changes here also writes the defaults back to the
            // file.
            manager.toggleEmoji();
            manager.resetBubbleColor();
            while (manager.getBubbleFont() != BubbleFont.DEFAULT) manager.cycleFont();
        }
    }

    @Test
    void noFileKeepsDefaults() throws Exception {
        // With no file, load keeps whatever is in memory, so this passes only if earlier tests put
        // their changes back.
        Files.deleteIfExists(Path.of("config", "geubbles.json"));
        ConfigManager.load();
        assertTrue(manager.isEnabled());
        assertTrue(manager.isEmojiEnabled());
        assertEquals(0xFFFFFFFF, manager.getBubbleColor());
        assertTrue(manager.getBubbleHue() < 0);
        assertEquals(BubbleFont.DEFAULT, manager.getBubbleFont());
    }
}
