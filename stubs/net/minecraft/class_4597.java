// Stand-in for the game's vertex consumer provider: texts are recorded as drawn, so a flush has
// nothing left to do.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {
        /**
         * Empty here; the game's version draws every pending buffer.
         */
        public void method_22993() {}
    }
}
