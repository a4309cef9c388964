package fr.zallenia;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** The mod as the game joins it: the start in stubs/, loaded once, driven by its own lines. */
final class Game {

    /**
     * Started once for every test class in the run; all of them share it.
     */
    private static final Main MAIN;

    static {
        try {
            // Each run starts from the defaults; tests put back what they change.
            Files.deleteIfExists(Path.of("config", "geubbles.json"));
            MAIN = Main.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the lines, each with its tick and frame; gives what the last frame printed. */
    static String run(String... lines) throws InterruptedException {
        String printed = "";
        // Only the last line's output is returned.
        for (String line : lines) printed = MAIN.step(line);
        return printed;
    }
}
