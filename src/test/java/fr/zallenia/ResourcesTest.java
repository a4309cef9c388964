/*
 * For each BubbleFont, checks on the classpath that its font JSON exists and that every file its
 * providers name exists too. It also checks that the default font's chars contain every emoji
 * glyph EmojiReplacer maps to.
 */
package fr.zallenia;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ResourcesTest {

    /** namespace:path as assets/namespace/folder/path. */
    private static String asset(String id, String folder) {
        // Splits at the first colon only. For example, "zallenia:liberation_sans" with folder
        // "font" gives "assets/zallenia/font/liberation_sans". An id without a colon has no second
        // part and throws.
        String[] parts = id.split(":", 2);
        return "assets/" + parts[0] + "/" + folder + "/" + parts[1];
    }

    @Test
    void eachFontAndTheFilesItNamesAreThere() throws Exception {
        for (BubbleFont font : BubbleFont.values()) {
            String definition = asset(font.getFontId().toString(), "font") + ".json";
            var stream = getClass().getClassLoader().getResourceAsStream(definition);
            assertNotNull(stream, definition);
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("providers")) {
                    JsonObject provider = element.getAsJsonObject();
                    // Providers without a file key name nothing to look up.
                    if (!provider.has("file")) continue;
                    String file = provider.get("file").getAsString();
                    // Bitmap files are looked up under textures, and files of other provider types
                    // under font.
                    String path = asset(file, provider.get("type").getAsString().equals("bitmap") ? "textures" : "font");
                    assertNotNull(getClass().getClassLoader().getResource(path), path);
                    if (font == BubbleFont.DEFAULT) {
                        // The chars array is searched as JSON text, so a glyph counts wherever it
                        // appears in any row of this provider.
                        String chars = provider.getAsJsonArray("chars").toString();
                        for (String glyph : EmojiReplacer.getEmojiMap().values()) assertTrue(chars.contains(glyph), glyph);
                    }
                }
            }
        }
    }
}
