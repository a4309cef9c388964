/*
 * Returns user-facing labels in French, Spanish, German, Russian or English, chosen on every call
 * from an id string read through class_310; each public method hands its five translations to t.
 */
package fr.zallenia;

import net.minecraft.class_310;

public class Lang {
    private static String t(String fr, String en, String es, String de, String ru) {
        String id = class_310.method_1551().field_1690.field_1883;
        // Checks run in order on the prefix only, so any id starting "fr" gets French and any id
        // matching none falls back to en.
        if (id.startsWith("fr")) return fr;
        if (id.startsWith("es")) return es;
        if (id.startsWith("de")) return de;
        if (id.startsWith("ru")) return ru;
        return en;
    }
    public static String bubbles()     { return t("Bulles de chat", "Chat bubbles", "Burbujas de chat", "Chat-Blasen", "Пузыри чата"); }
    public static String emojis()      { return t("Emojis", "Emojis", "Emojis", "Emojis", "Эмодзи"); }
    public static String bubbleColor() { return t("Couleur de bulle", "Bubble color", "Color de burbuja", "Blasenfarbe", "Цвет пузыря"); }
    public static String white()       { return t("Blanc", "White", "Blanco", "Weiß", "Белый"); }
    public static String font()        { return t("Police", "Font", "Fuente", "Schriftart", "Шрифт"); }
    public static String close()       { return t("Fermer", "Close", "Cerrar", "Schließen", "Закрыть"); }
}
