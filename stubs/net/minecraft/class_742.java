// Stand-in for a player on the client: id, position (this tick and the last) and height.
package net.minecraft;

import java.util.UUID;

public class class_742 {
    public final String name;
    private final UUID uuid;
    private double x, y, z;
    public double field_6014, field_6036, field_5969;

    public class_742(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    /** Places the player at once, with no movement to interpolate. */
    public void setPosition(double x, double y, double z) {
        this.x = field_6014 = x;
        this.y = field_6036 = y;
        this.z = field_5969 = z;
    }

    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    /**
     * Fixed height; the game's player height depends on pose, such as sneaking or swimming.
     */
    public float method_17682() { return 1.8f; }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
