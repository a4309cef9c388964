// Stand-in for the game's text renderer: 6 units a character, and a record of each text drawn in the
// world (each piece with its colour, alpha, font and position through the matrix) for the start.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(String text, int rgb, int alpha, class_2960 font, Vector3f at) {
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int method_1727(String text) {
        // A flat 6 per character; the game adds up each glyph's own width.
        return text.length() * CHAR_WIDTH;
    }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 buffers, class_6415 layerType, int backgroundColor, int light) {
        float[] pieceX = {x};
        ((class_5250) text).visit((style, piece) -> {
            int rgb = style.color() != null ? style.color() : color & 0xFFFFFF;
            Vector3f at = matrix.transformPosition(pieceX[0], y, 0, new Vector3f());
            drawn.add(new Drawn(piece, rgb, color >>> 24, style.font(), at));
            pieceX[0] += method_1727(piece);
        });
        return (int) pieceX[0];
    }

    public enum class_6415 {
        field_33993, field_33994
    }
}
