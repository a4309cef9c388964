// Stand-in for the game's vertex format and its draw modes.
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27379, field_27381
    }
}
