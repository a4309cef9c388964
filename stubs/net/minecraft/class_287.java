// Stand-in for the game's buffer builder: it counts one shape's vertices and keeps their colour.
package net.minecraft;

import org.joml.Matrix4f;

public class class_287 {
    public final class_293.class_5596 mode;
    public int vertices;
    public int argb;

    class_287(class_293.class_5596 mode) {
        this.mode = mode;
    }

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices++;
        return this;
    }

    public class_287 method_22915(float r, float g, float b, float a) {
        // Keeps the last colour only, not per vertex.
        argb = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
        return this;
    }

    public class_287 method_60800() {
        return this;
    }
}
