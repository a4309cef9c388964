// Stand-in for the game's keyboard: only the clipboard, which the start sets.
package net.minecraft;

public class class_309 {
    public String clipboard = "";

    public String method_1460() {
        return clipboard;
    }
}
