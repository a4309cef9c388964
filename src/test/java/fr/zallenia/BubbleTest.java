/*
 * Drives the shared game through Game.run script lines (placing players, chat, emotes, keys,
 * clicks, waits) and checks what the last frame printed: each drawn text with its colour, alpha,
 * font and position, and the filled shapes. The game and BubbleManager live for the whole run, so
 * a test that flips a setting flips it back in finally, and each test uses its own player and
 * words.
 */
package fr.zallenia;

import static fr.zallenia.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Each test has its own player and words, so bubbles left by another test don't count. */
class BubbleTest {

    // Points on the settings screen, 854 x 480.
    private static final String BUBBLES_TOGGLE = "click 540 135";
    private static final String EMOJIS_TOGGLE = "click 540 161";
    private static final String HUE_BAR_MIDDLE = "click 427 219";
    private static final String HEX_FIELD = "click 300 240";
    private static final String WHITE_BUTTON = "click 434 245";
    private static final String FONT_BUTTON = "click 504 292";

    /** The player, at x 64 z, says the line; then its time to pop in and type out passes. */
    private static String says(String player, int x, int z, String line) throws InterruptedException {
        // The player line runs first so the message has a known spot to be drawn above. Only the
        // output of the final wait line is returned.
        return run("player " + player + " " + x + " 64 " + z, line, "wait 700");
    }

    /** The first text drawn with this string and colour: alpha, then x y z. */
    private static Matcher drawn(String printed, String text, String colour) {
        // The text is quoted so characters such as ? or : match literally. Group 1 is the alpha
        // and groups 2 to 4 are x, y and z; the word between them, the font id, is skipped.
        Matcher m = Pattern.compile("text \"" + Pattern.quote(text) + "\" #" + colour + " a(\\d+) \\S+ at (\\S+) (\\S+) (\\S+)")
                .matcher(printed);
        assertTrue(m.find(), text + " not drawn in:\n" + printed);
        return m;
    }

    @Test
    void chatMessageIsDrawnAboveSender() throws Exception {
        Matcher m = drawn(says("Ana", 2, 5, "chat Ana hello there"), "hello there", "333333");
        assertEquals("255", m.group(1));
        assertEquals(2, Double.parseDouble(m.group(2)), 1.5);
        assertTrue(Double.parseDouble(m.group(3)) > 64 + 1.8);
        assertEquals(5, Double.parseDouble(m.group(4)), 0.01);
    }

    @Test
    void emoteIsThoughtBubble() throws Exception {
        String printed = says("Bob", -3, 5, "emote Bob waves");
        drawn(printed, "waves", "666666");
        // Thought bubbles must print fan 22 shapes in #555555, while the speech-bubble tests look
        // for fan 46.
        assertTrue(printed.contains("fan 22 #555555"), "no cloud circles in:\n" + printed);
    }

    @Test
    void privateAndServerMessagesGiveNoBubble() throws Exception {
        // The helper is not used here because both message lines must run before the wait. A
        // private msg and a server say must leave no text at all.
        String printed = run("player Cyd 4 64 8", "msg Cyd psst secret", "say server announcement", "wait 700");
        assertFalse(printed.contains("secret"));
        assertFalse(printed.contains("announcement"));
    }

    @Test
    void emojisReplacedOnlyWhileEnabled() throws Exception {
        // With emojis on, :fire: is drawn as the [U+E00A] glyph in FFFFFF. On the next line, the
        // link's :// stays inside the plain 333333 piece, so the match ends at the space before
        // the trailing :/.
        drawn(says("Dee", 6, 8, "chat Dee :fire:"), "[U+E00A]", "FFFFFF");
        drawn(says("Dee", 6, 8, "chat Dee see https://example.com :/"), "see https://example.com ", "333333");
        // G opens the settings screen, the click flips emojis, and Escape closes it. The finally
        // block runs the same three lines to flip emojis back on.
        run("key G", EMOJIS_TOGGLE, "key ESCAPE");
        try {
            drawn(says("Dee", 6, 8, "chat Dee cold :fire:"), "cold :fire:", "333333");
        } finally {
            run("key G", EMOJIS_TOGGLE, "key ESCAPE");
        }
    }

    @Test
    void nothingDrawnWithBubblesOff() throws Exception {
        drawn(says("Eve", -6, 8, "chat Eve still here"), "still here", "333333");
        try {
            // Eve's bubble was showing a moment before, yet with bubbles off the frame prints only
            // this line.
            assertEquals("nothing drawn\n", run("key G", BUBBLES_TOGGLE, "key ESCAPE"));
        } finally {
            run("key G", BUBBLES_TOGGLE, "key ESCAPE");
        }
    }

    @Test
    void colourSettingsFillTheBubbles() throws Exception {
        says("Fay", 0, 10, "chat Fay tinted");
        try {
            // Hue 0.5 at saturation 0.7.
            assertTrue(run("key G", HUE_BAR_MIDDLE, "release 427 219").contains("fan 46 #4DFFFF a255"));
            // Each run continues on the screen left open by the one before. CTRL+A selects the
            // field's text so the typed hex replaces it.
            assertTrue(run(HEX_FIELD, "key CTRL+A", "type 00ff80", "key ENTER").contains("fan 46 #00FF80 a255"));
            assertTrue(run(WHITE_BUTTON).contains("fan 46 #FFFFFF a255"));
        } finally {
            // Closes the screen opened by the first run. The white button already put the colour
            // back.
            run("key ESCAPE");
        }
    }

    @Test
    void fontButtonMovesBubbleFontAlong() throws Exception {
        says("Gus", 2, 10, "chat Gus lettering");
        // The screen stays open after this, so the finally block can keep clicking the font button
        // until the font is DEFAULT again.
        try {
            String printed = run("key G", FONT_BUTTON);
            // The bubble text now carries the next font's id, and the button label shows that
            // font's name.
            assertTrue(printed.contains("text \"lettering\" #333333 a255 zallenia:liberation_sans"), printed);
            assertTrue(printed.contains("text \"Liberation Sans\""));
        } finally {
            while (BubbleManager.getInstance().getBubbleFont() != BubbleFont.DEFAULT) run(FONT_BUTTON);
            run("key ESCAPE");
        }
    }

    @Test
    void shoutAndQuestionAreMarked() throws Exception {
        String shout = says("Hal", -2, 10, "chat Hal WATCH OUT");
        drawn(shout, "WATCH OUT", "AA1111");
        assertTrue(shout.contains("fan 46 #CC2222"));
        // A second player is used, so Hal's shout bubble cannot satisfy the question's checks.
        String question = says("Ida", -4, 10, "chat Ida ready?");
        drawn(question, "ready?", "333333");
        assertTrue(question.contains("fan 46 #2255BB"));
    }

    @Test
    void longMessageIsWrappedIntoLines() throws Exception {
        // The wait here is 2200 instead of the helper's 700. Each of the three wrapped lines must
        // show up as its own drawn text.
        String printed = run("player Jon 4 64 12",
                "chat Jon this message is far too long to stand on one single line of the bubble", "wait 2200");
        drawn(printed, "this message is far too long", "333333");
        drawn(printed, "to stand on one single line of", "333333");
        drawn(printed, "the bubble", "333333");
    }

    @Test
    void distantPlayersFadeThenVanish() throws Exception {
        // Kim is nearer than Lou. Her bubble must be partly faded, with alpha strictly between 0
        // and 255, while Lou's is not drawn at all.
        String printed = run("player Kim 0 64 40", "player Lou 0 64 60", "chat Kim over there", "chat Lou far away", "wait 700");
        int alpha = Integer.parseInt(drawn(printed, "over there", "333333").group(1));
        assertTrue(alpha > 0 && alpha < 255, "alpha " + alpha);
        assertFalse(printed.contains("far away"));
    }

    @Test
    void ownBubbleOnlyOutsideFirstPerson() throws Exception {
        // Player is the local player's name. In first person their own message prints nothing, and
        // switching to third person alone brings it into the frame.
        assertFalse(run("chat Player my own words", "wait 700").contains("my own words"));
        try {
            drawn(run("view third"), "my own words", "333333");
        } finally {
            // Restores first person for the tests that follow.
            run("view first");
        }
    }
}
