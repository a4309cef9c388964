// Stand-in for the game's draw context: it records the fills and the texts that a screen draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<int[]> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public record Text(String text, int x, int y, int rgb) {
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        fills.add(new int[] {x1, y1, x2, y2, argb});
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int rgb) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, rgb);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int rgb) {
        texts.add(new Text(text.getString(), x, y, rgb));
    }
}
