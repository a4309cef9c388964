// Stand-in for the game renderer: its position-colour shader, which nothing here runs.
package net.minecraft;

public class class_757 {
    public static Object method_34540() {
        // Always null here; the game returns its loaded shader.
        return null;
    }
}
