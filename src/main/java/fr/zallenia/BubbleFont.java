/*
 * Lists the fonts a bubble can be drawn with, pairing each font id under the zallenia namespace
 * with a readable label. next() steps through them in declaration order for cycling through
 * choices.
 */
package fr.zallenia;

import net.minecraft.class_2960;

public enum BubbleFont {

    /**
     * The resource location names a font under the zallenia namespace, so matching font
     * definitions must exist in the assets.
     */
    DEFAULT(class_2960.method_60655("zallenia", "default_with_emoji")),
    LIBERATION_SANS(class_2960.method_60655("zallenia", "liberation_sans")),
    INTER(class_2960.method_60655("zallenia", "inter")),
    LIBERATION_SERIF(class_2960.method_60655("zallenia", "liberation_serif"));

    private final class_2960 fontId;

    BubbleFont(class_2960 fontId) {
        this.fontId = fontId;
    }

    public class_2960 getFontId() {
        return fontId;
    }

    /**
     * The labels are kept apart from the ids, so DEFAULT is shown as "Minecraft" even though its
     * id names a font with emoji.
     */
    public String getDisplayName() {
        return switch (this) {
            case DEFAULT -> "Minecraft";
            case LIBERATION_SANS -> "Liberation Sans";
            case INTER -> "Inter";
            case LIBERATION_SERIF -> "Liberation Serif";
        };
    }

    public BubbleFont next() {
        BubbleFont[] values = values();
        // Wraps around, so LIBERATION_SERIF is followed by DEFAULT.
        return values[(ordinal() + 1) % values.length];
    }
}
