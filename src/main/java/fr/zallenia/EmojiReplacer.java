package fr.zallenia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces text emojis and emoticons with Unicode Private Use Area
 * characters.
 */
public class EmojiReplacer {

    // Maps text pattern -> private-use character (several patterns may share one)
    private static final Map<String, String> EMOJI_MAP = new LinkedHashMap<>();

    static {
        // Emoticons
        EMOJI_MAP.put(":')", "\uE000");
        // Several emoticons share a target character; the map is keyed by pattern, so a repeated
        // key would silently overwrite the earlier value.
        EMOJI_MAP.put(">:(", "\uE01D");
        EMOJI_MAP.put("</3", "\uE003");
        // Both cases are listed because String.replace is case-sensitive.
        EMOJI_MAP.put("xD", "\uE004");
        EMOJI_MAP.put("XD", "\uE004");
        EMOJI_MAP.put("^^", "\uE000");
        EMOJI_MAP.put(":D", "\uE000");
        EMOJI_MAP.put(":)", "\uE000");
        EMOJI_MAP.put(":(", "\uE001");
        EMOJI_MAP.put(";)", "\uE01C");
        EMOJI_MAP.put(":o", "\uE005");
        EMOJI_MAP.put(":O", "\uE005");
        EMOJI_MAP.put(":*", "\uE006");
        EMOJI_MAP.put(":/", "\uE007");
        EMOJI_MAP.put("<3", "\uE008");
        EMOJI_MAP.put("B)", "\uE009");

        // Text-based emojis
        EMOJI_MAP.put(":fire:", "\uE00A");
        EMOJI_MAP.put(":star:", "\uE00B");
        EMOJI_MAP.put(":stars:", "\uE00B");
        EMOJI_MAP.put(":music:", "\uE00C");
        EMOJI_MAP.put(":note:", "\uE00C");
        EMOJI_MAP.put(":notes:", "\uE00D");
        EMOJI_MAP.put(":skull:", "\uE002");
        EMOJI_MAP.put(":death:", "\uE002");
        EMOJI_MAP.put(":check:", "\uE00E");
        EMOJI_MAP.put(":yes:", "\uE00E");
        EMOJI_MAP.put(":no:", "\uE00F");
        EMOJI_MAP.put(":x:", "\uE00F");
        EMOJI_MAP.put(":snow:", "\uE010");
        EMOJI_MAP.put(":sun:", "\uE019");
        EMOJI_MAP.put(":cloud:", "\uE011");
        EMOJI_MAP.put(":flower:", "\uE012");
        EMOJI_MAP.put(":lightning:", "\uE013");
        EMOJI_MAP.put(":bolt:", "\uE013");
        EMOJI_MAP.put(":peace:", "\uE014");
        EMOJI_MAP.put(":heart:", "\uE008");
        EMOJI_MAP.put(":love:", "\uE021");
        EMOJI_MAP.put(":diamond:", "\uE015");
        EMOJI_MAP.put(":sword:", "\uE016");
        EMOJI_MAP.put(":shield:", "\uE017");
        EMOJI_MAP.put(":arrow:", "\uE018");

        // Additional mappings
        EMOJI_MAP.put(":smile:", "\uE000");
        EMOJI_MAP.put(":sad:", "\uE001");
        EMOJI_MAP.put(":ok:", "\uE00E");
        EMOJI_MAP.put(":cool:", "\uE009");
        EMOJI_MAP.put(":rage:", "\uE01D");
        EMOJI_MAP.put(":gg:", "\uE00B");
        EMOJI_MAP.put(":lol:", "\uE004");
        EMOJI_MAP.put(":thumbsup:", "\uE01A");
        EMOJI_MAP.put(":+1:", "\uE01A");
        EMOJI_MAP.put(":thumbsdown:", "\uE01B");
        EMOJI_MAP.put(":-1:", "\uE01B");
        EMOJI_MAP.put(":wink:", "\uE01C");
        EMOJI_MAP.put(":angry:", "\uE01D");
        EMOJI_MAP.put(":sleep:", "\uE01E");
        EMOJI_MAP.put(":zzz:", "\uE01E");
        EMOJI_MAP.put(":party:", "\uE01F");
        EMOJI_MAP.put(":wave:", "\uE020");
        EMOJI_MAP.put(":heart_eyes:", "\uE021");
        EMOJI_MAP.put(":thinking:", "\uE022");
        EMOJI_MAP.put(":think:", "\uE022");
        EMOJI_MAP.put(":clap:", "\uE023");
        EMOJI_MAP.put(":muscle:", "\uE024");
        EMOJI_MAP.put(":strong:", "\uE024");
        EMOJI_MAP.put(":blush:", "\uE025");
    }

    /**
     * Replace all emoji/emoticon patterns in the text with PUA characters.
     * Processes longer patterns first to avoid partial matches.
     */
    public static String replace(String message) {
        // A null message throws NullPointerException on the first replace call; an empty message
        // comes back empty.
        String result = message;
        List<Map.Entry<String, String>> entries = new ArrayList<>(EMOJI_MAP.entrySet());
        // Longest keys first, so ":')" and ":stars:" win over their prefixes. Ties keep map
        // insertion order because List.sort is stable. Re-sorted on every call.
        entries.sort((a, b) -> b.getKey().length() - a.getKey().length());
        for (Map.Entry<String, String> entry : entries) {
            // Runs over the already-replaced text, so output of one pattern can feed a later
            // shorter one; private-use characters never match any key, so that only happens across
            // an inserted character's neighbours.
            // ":/" is left alone where a second slash follows, so links such as https://... stay whole.
            result = entry.getKey().equals(":/")
                    ? result.replaceAll(":/(?!/)", entry.getValue())
                    : result.replace(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /** Get the full emoji map. */
    public static Map<String, String> getEmojiMap() {
        // Returns the live static map, not a copy; a caller's put or remove changes what replace
        // does for everyone.
        return EMOJI_MAP;
    }
}
