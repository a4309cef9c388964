// Stand-in for the game's client (MinecraftClient): the world, the local player, options, the text
// renderer, the keyboard and the open screen, as the start sets them. No window, no server.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_742 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public class_437 currentScreen;
    /**
     * A fixed 854 x 480; the game uses the window's scaled size.
     */
    public final int width = 854, height = 480;
    private final class_4599 bufferBuilders = new class_4599();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** Opens a screen at the client's size, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.field_22789 = width;
            screen.field_22790 = height;
            screen.field_22793 = field_1772;
            screen.method_25426();
        }
    }
}
