// Stand-in for the game's options: the language code and the camera perspective.
package net.minecraft;

public class class_315 {
    public String field_1883 = "en_us";
    public class_5498 perspective = class_5498.FIRST_PERSON;

    public class_5498 method_31044() {
        return perspective;
    }
}
