// Stand-in for the game's buffer renderer: it records each shape drawn for the start.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_286 {
    public static final List<class_287> DRAWN = new ArrayList<>();

    public static void method_43433(class_287 built) {
        DRAWN.add(built);
    }
}
