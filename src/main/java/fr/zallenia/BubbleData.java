/*
 * Models one speech or thought bubble and drives its animation purely from the wall-clock time
 * elapsed since construction, so callers are expected to poll the getters every frame. All state
 * is fixed in the constructor: the emoji setting of BubbleManager is read once, and shout and
 * question flags are derived from the raw text. From elapsed time the getters derive the
 * typewriter reveal, a pop-in and pop-out scale, an alpha fade, a vertical bob and a shake for
 * shouts. The total lifetime used by isExpired also sets where the pop-out and fade start.
 */
package fr.zallenia;

import java.util.UUID;

public class BubbleData {

    // ── Timing constants ──
    private static final long BASE_DURATION_MS = 5000;
    private static final long DURATION_PER_CHAR_MS = 50;
    private static final long POP_IN_MS = 300;
    private static final long POP_OUT_MS = 400;

    // Oscillation verticale lente, amplitude minimale
    private static final float BOB_AMPLITUDE = 0.03f;
    private static final float BOB_SPEED = 2.0f;

    private static final long TYPEWRITER_CHAR_MS = 25;
    private static final long TYPEWRITER_THOUGHT_MS = 40;

    private final UUID playerUuid;
    private final String message; // original
    private final String displayMessage; // avec emojis remplacés
    private final long creationTime;
    private final boolean shout;
    private final boolean question;
    private final boolean thought;

    public BubbleData(UUID playerUuid, String message, boolean thought) {
        this.playerUuid = playerUuid;
        this.message = message;
        this.displayMessage = BubbleManager.getInstance().isEmojiEnabled()
            ? EmojiReplacer.replace(message) : message;
        this.creationTime = System.currentTimeMillis();
        this.thought = thought;

        // Only ASCII letters count toward shouting: "HEY!!" cleans to "HEY" (3 uppercase letters)
        // and is a shout, while "OK" has only 2 letters and is not. Thoughts are never shouts or
        // questions.
        String cleaned = message.replaceAll("[^a-zA-Z]", "");
        this.shout = !thought && cleaned.length() > 2 && cleaned.equals(cleaned.toUpperCase())
                && !cleaned.equals(cleaned.toLowerCase());
        this.question = !thought && message.trim().endsWith("?");
    }

    public UUID getPlayerUuid() { return playerUuid; }
    public String getMessage() { return displayMessage; }
    public boolean isShout() { return shout; }
    public boolean isQuestion() { return question; }
    public boolean isThought() { return thought; }

    private long getDuration() {
        // Messages of up to 40 displayed characters live 5000 ms, and each further character adds
        // 50 ms, so 60 characters give 5000 + 20 * 50 = 6000 ms.
        int extra = Math.max(0, displayMessage.length() - 40);
        return BASE_DURATION_MS + extra * DURATION_PER_CHAR_MS;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - creationTime > getDuration();
    }

    public String getVisibleMessage() {
        long elapsed = System.currentTimeMillis() - creationTime;
        long charMs = thought ? TYPEWRITER_THOUGHT_MS : TYPEWRITER_CHAR_MS;
        // Thoughts reveal at 40 ms per character and chat at 25 ms, so after 100 ms a chat bubble
        // shows 4 characters.
        int charsToShow = (int) (elapsed / charMs);

        // Checked before the substring so that an empty message is returned whole instead of
        // reaching the one-character minimum below.
        if (charsToShow >= displayMessage.length()) return displayMessage;

        // On affiche toujours au moins un caractère
        return displayMessage.substring(0, Math.max(1, charsToShow));
    }

    public boolean isTypewriterDone() {
        long elapsed = System.currentTimeMillis() - creationTime;
        long charMs = thought ? TYPEWRITER_THOUGHT_MS : TYPEWRITER_CHAR_MS;
        return (elapsed / charMs) >= displayMessage.length();
    }

    public float getAnimatedScale() {
        long elapsed = System.currentTimeMillis() - creationTime;
        long remaining = getDuration() - elapsed;
        // Pop-in spans the first 300 ms; thoughts use the elastic curve and chat uses the back
        // curve, which briefly overshoots above 1.
        if (elapsed < POP_IN_MS) {
            float t = (float) elapsed / POP_IN_MS;
            return thought ? easeOutElastic(t) : easeOutBack(t);
        }
        // Pop-out spans the last 400 ms: with 200 ms remaining, t = 0.5 and the scale is 1 - 0.125
        // = 0.875. Past expiry, remaining is negative, t exceeds 1, and the result is clamped to
        // 0.
        if (remaining < POP_OUT_MS) {
            float t = 1.0f - (float) remaining / POP_OUT_MS;
            return Math.max(0, 1.0f - easeInCubic(t));
        }
        return 1.0f;
    }

    public float getBobOffset() {
        long elapsed = System.currentTimeMillis() - creationTime;
        float t = elapsed / 1000.0f; // Secondes

        if (thought) {
            // Bulle de pensée : dérive plus lente et plus ample
            return (float) Math.sin(t * 1.2f) * 0.05f;
        }

        // Chat classique : Oscillation verticale douce
        return (float) Math.sin(t * BOB_SPEED) * BOB_AMPLITUDE;
    }

    public float getAlpha() {
        long elapsed = System.currentTimeMillis() - creationTime;
        long remaining = getDuration() - elapsed;
        // Fade-in takes only 100 ms, shorter than the pop-in, while fade-out shares the 400 ms
        // pop-out window and is linear.
        if (elapsed < 100) return elapsed / 100.0f;
        if (remaining < POP_OUT_MS) return Math.max(0, (float) remaining / POP_OUT_MS);
        return 1.0f;
    }

    public float getShakeX() {
        if (!shout) return 0;
        long elapsed = System.currentTimeMillis() - creationTime;
        // Shaking covers the pop-in, a typing period timed on the original message at chat speed,
        // and 500 ms more, so 20 characters shake for 300 + 500 + 500 = 1300 ms.
        long shakeEnd = POP_IN_MS + message.length() * TYPEWRITER_CHAR_MS + 500;
        if (elapsed > shakeEnd) return 0;
        return (float) (Math.sin(elapsed * 0.05) * 0.8);
    }

    public float getShakeY() {
        if (!shout) return 0;
        long elapsed = System.currentTimeMillis() - creationTime;
        long shakeEnd = POP_IN_MS + message.length() * TYPEWRITER_CHAR_MS + 500;
        if (elapsed > shakeEnd) return 0;
        return (float) (Math.cos(elapsed * 0.07) * 0.5);
    }

    /**
     * Equals 0 at t = 0 and 1 at t = 1, rising above 1 in between to give the overshoot.
     */
    private static float easeOutBack(float t) {
        float c1 = 1.70158f;
        float c3 = c1 + 1;
        return 1 + c3 * (float) Math.pow(t - 1, 3) + c1 * (float) Math.pow(t - 1, 2);
    }

    private static float easeOutElastic(float t) {
        // The endpoints are returned exactly, so the curve settles at precisely 1.
        if (t == 0 || t == 1) return t;
        return (float) (Math.pow(2, -10 * t) * Math.sin((t * 10 - 0.75) * (2 * Math.PI / 3)) + 1);
    }

    private static float easeInCubic(float t) { return t * t * t; }
}
