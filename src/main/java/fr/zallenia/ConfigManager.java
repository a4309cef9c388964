/*
 * Reads and writes BubbleManager's shared settings object as pretty-printed JSON through Gson.
 * load replaces that object with the one read back, and save writes whatever it holds.
 */
package fr.zallenia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/** Keeps BubbleManager's settings in config/geubbles.json, under the game's directory. */
public class ConfigManager {

    /**
     * A relative path, so it resolves against the process's working directory.
     */
    private static final Path FILE = Path.of("config", "geubbles.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void load() {
        // No file yet: the defaults stay.
        if (!Files.exists(FILE)) return;
        try (Reader reader = Files.newBufferedReader(FILE)) {
            BubbleManager.getInstance().settings = GSON.fromJson(reader, BubbleManager.Settings.class);
        } catch (IOException e) {
            // Failures are only logged, and the settings in memory stay as they were.
            System.err.println("[Geubbles] Could not read " + FILE + ": " + e);
        }
    }

    public static void save() {
        try {
            // Creates the config folder first, because the writer does not create missing parent
            // folders.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(BubbleManager.getInstance().settings, writer);
            }
        } catch (IOException e) {
            System.err.println("[Geubbles] Could not write " + FILE + ": " + e);
        }
    }
}
