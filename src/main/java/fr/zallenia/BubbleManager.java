package fr.zallenia;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds each player's bubbles and the mod's settings. Every setting change is saved at once,
 * except the hue, which the settings screen saves when a drag ends.
 */
public class BubbleManager {

    /**
     * The one manager; ConfigManager reaches its settings through getInstance.
     */
    private static final BubbleManager INSTANCE = new BubbleManager();
    private static final int WHITE = 0xFFFFFFFF;

    /** The settings that ConfigManager writes and reads back, with their defaults. */
    static class Settings {
        boolean enabled = true;
        boolean emojiEnabled = true;
        int bubbleColor = WHITE;
        // Negative while no hue is chosen.
        float bubbleHue = -1;
        BubbleFont bubbleFont = BubbleFont.DEFAULT;
    }

    /**
     * Not final: ConfigManager.load swaps in a new object, so a kept reference to the old one goes
     * stale.
     */
    Settings settings = new Settings();

    // Oldest bubble first for each player.
    private final Map<UUID, List<BubbleData>> bubbles = new HashMap<>();

    public static BubbleManager getInstance() { return INSTANCE; }

    public void addBubble(UUID playerUuid, String message, boolean thought) {
        // A player's list is made on the first bubble; appending keeps it oldest first.
        bubbles.computeIfAbsent(playerUuid, k -> new ArrayList<>()).add(new BubbleData(playerUuid, message, thought));
    }

    public void tick() {
        // Drops expired bubbles, then any player left with none, so no key maps to an empty list.
        bubbles.values().removeIf(list -> {
            list.removeIf(BubbleData::isExpired);
            return list.isEmpty();
        });
    }

    /**
     * The map's live key set, not a copy.
     */
    public Set<UUID> getPlayersWithBubbles() { return bubbles.keySet(); }

    public List<BubbleData> getBubblesForPlayer(UUID playerUuid) {
        // A player with no bubbles gets an empty list that cannot be changed.
        return bubbles.getOrDefault(playerUuid, List.of());
    }

    public boolean isEnabled() { return settings.enabled; }

    public void toggle() {
        settings.enabled = !settings.enabled;
        ConfigManager.save();
    }

    public boolean isEmojiEnabled() { return settings.emojiEnabled; }

    public void toggleEmoji() {
        settings.emojiEnabled = !settings.emojiEnabled;
        ConfigManager.save();
    }

    /** ARGB with full alpha. */
    public int getBubbleColor() { return settings.bubbleColor; }

    public float getBubbleHue() { return settings.bubbleHue; }

    /** Takes the colour that the hue bar shows at this hue; not saved here. */
    public void setBubbleHue(float hue) {
        settings.bubbleHue = hue;
        // For example hue 0.5 gives 0xFF4DFFFF.
        settings.bubbleColor = 0xFF000000 | hsbToRgb(hue, 0.7f, 1.0f);
    }

    public void setBubbleColorHex(int rgb) {
        // Any alpha bits in rgb end up 0xFF. The hue no longer matches the colour, so it is
        // cleared.
        settings.bubbleColor = 0xFF000000 | rgb;
        settings.bubbleHue = -1;
        ConfigManager.save();
    }

    public void resetBubbleColor() {
        settings.bubbleColor = WHITE;
        settings.bubbleHue = -1;
        ConfigManager.save();
    }

    public BubbleFont getBubbleFont() { return settings.bubbleFont; }

    public void cycleFont() {
        settings.bubbleFont = settings.bubbleFont.next();
        ConfigManager.save();
    }

    /** 0xRRGGBB, without alpha. */
    public static int hsbToRgb(float hue, float saturation, float brightness) {
        // HSBtoRGB sets the top byte to 0xFF; the mask drops it.
        return Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
    }
}
