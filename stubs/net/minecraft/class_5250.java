// Stand-in for the game's mutable text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_5250 implements class_2561 {
    private final String content;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content) {
        this.content = content;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** Each non-empty piece in order, with its own style. */
    public void visit(BiConsumer<class_2583, String> piece) {
        if (!content.isEmpty()) piece.accept(style, content);
        // Siblings must be this class here; the game's text visits a sibling of any text type.
        for (class_2561 sibling : siblings) ((class_5250) sibling).visit(piece);
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder();
        visit((s, piece) -> text.append(piece));
        return text.toString();
    }
}
