// Stand-in for the game's camera: position, yaw and pitch, as the start places it.
package net.minecraft;

public class class_4184 {
    private final class_243 pos;
    private final float yaw, pitch;

    public class_4184(class_243 pos, float yaw, float pitch) {
        this.pos = pos;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
}
