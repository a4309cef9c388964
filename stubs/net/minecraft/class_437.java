// Stand-in for the game's screen base class: the client's size when opened, background first in
// render, Escape closes.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    public int field_22789, field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {}

    protected void method_25426() {}

    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {}

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) { return false; }

    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Closes on Escape without asking method_25421, unlike the game's screen, which closes
        // only when that returns true.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25400(char chr, int modifiers) { return false; }

    public boolean method_25421() { return true; }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
