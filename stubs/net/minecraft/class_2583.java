// Stand-in for the game's text style: a font and a colour, either unset.
package net.minecraft;

public record class_2583(class_2960 font, Integer color) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(font, color);
    }

    public class_2583 method_36139(int color) {
        return new class_2583(font, color);
    }
}
