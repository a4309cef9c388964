/*
 * Draws speech, shout, question and thought bubbles above players in the world, from the bubbles
 * held by BubbleManager. render visits each player that has bubbles and skips any that cannot be
 * found or that the first-person check excludes. It fades each player's bubbles by camera
 * distance, then stacks them upward from the newest, drawing each shape with renderChatBubble or
 * renderThoughtBubble and then its text, revealed up to the length of getVisibleMessage. The shape
 * helpers fill triangle fans or triangles through the bubble's own transformed matrix at small z
 * offsets. wrapText and getStyledWidth measure in the configured font, so the shapes and the text
 * agree in size.
 */
package fr.zallenia;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5250;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public class BubbleRenderer {

    /**
     * Converts bubble units (the units of text width and of every size below) into world units: a
     * bubble 40 units high comes out 1 unit tall (40 * 0.025 = 1) before any animation or shout
     * scaling.
     */
    private static final float SCALE = 0.025f;

    // Proportions de la bulle
    private static final int CORNER_SEGMENTS = 10;
    /**
     * Radius of the fill's rounded corners; the border and the shadow use this plus BORDER_SIZE,
     * so their corners stay concentric with it.
     */
    private static final float CORNER_RADIUS = 6.0f;
    private static final float PADDING_X = 10.0f;
    private static final float PADDING_Y = 6.0f;
    private static final float BORDER_SIZE = 1.5f;
    private static final float TAIL_WIDTH = 8.0f;
    private static final float TAIL_HEIGHT = 6.0f;
    /**
     * Gap in bubble units between stacked bubbles; it is added to the bubble height before SCALE
     * is applied.
     */
    private static final float STACK_SPACING = 4.0f;
    private static final int CIRCLE_SEGMENTS = 20;

    /**
     * Wrapping limit for text width, so a bubble is at most 180 + 2 * 10 = 200 units wide. The one
     * exception is a single character that is itself wider than the limit, which wrapText keeps on
     * a line of its own.
     */
    private static final float MAX_LINE_WIDTH = 180f;
    private static final float LINE_HEIGHT = 11f;
    /**
     * Bubbles beyond this camera distance are skipped. Between FADE_START_DISTANCE and here their
     * alpha falls linearly, e.g. at 38 the alpha is 1 - 10 / 20 = 0.5.
     */
    private static final float MAX_RENDER_DISTANCE = 48f;
    private static final float FADE_START_DISTANCE = 28f;
    /**
     * Added on top of the player's height, so the lowest bubble sits above the player's head.
     */
    private static final float Y_OFFSET = 0.8f;

    // Couleurs soft/flat (pas de noir pur #000)
    private static final int COLOR_BORDER_NORMAL = 0xFF222222;    // Bordure normale soft-black
    private static final int COLOR_BORDER_SHOUT = 0xFFCC2222;     // Bordure shout rouge soft
    private static final int COLOR_BORDER_QUESTION = 0xFF2255BB; // Bordure question bleue soft
    private static final int COLOR_BORDER_THOUGHT = 0xFF555555;   // Bordure thought grise soft
    private static final int COLOR_TEXT = 0xFF333333;             // Texte soft-black
    private static final int COLOR_TEXT_SHOUT = 0xFFAA1111;       // Texte shout: rouge foncé
    private static final int COLOR_TEXT_THOUGHT = 0xFF666666;    // Texte pensée gris

    // Ombre
    private static final float SHADOW_OFFSET_X = 2f;
    private static final float SHADOW_OFFSET_Y = 2f;
    /**
     * Alpha byte 0x55 gives a shadow at roughly one third opacity before the fade is applied.
     */
    private static final int COLOR_SHADOW = 0x55000000;           // Ombre très subtile

    /**
     * Read on every call, so a color change in BubbleManager shows on the next frame without any
     * cached copy here.
     */
    private static int getFillColor() {
        return BubbleManager.getInstance().getBubbleColor();
    }

    /**
     * Draws the bubbles of every visible player for one frame, using the camera and matrix stack
     * from the render context. It reads bubble state only and changes nothing in BubbleManager.
     */
    public static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // findPlayer needs this value to look players up, so nothing is drawn while it is null.
        if (client.field_1687 == null) return;

        BubbleManager manager = BubbleManager.getInstance();
        if (!manager.isEnabled()) return;

        class_4184 camera = context.camera();
        class_4587 matrices = context.matrixStack();
        // tickDelta is the blend factor for the position pairs below, so bubbles follow a player
        // smoothly between ticks.
        float tickDelta = context.tickCounter().method_60637(false);

        class_243 camPos = camera.method_19326();
        class_327 textRenderer = client.field_1772;

        // A UUID whose player is not found in the world is skipped, and its bubbles stay in the
        // manager untouched.
        for (UUID playerUuid : manager.getPlayersWithBubbles()) {
            class_742 player = findPlayer(client.field_1687, playerUuid);
            // Pas de bulle sur soi-même en vue première personne
            if (player == null
                    || (player == client.field_1724 && client.field_1690.method_31044().method_31034())) {
                continue;
            }

            // Comparing squared distances (48² = 2304) lets far players be dropped before any
            // square root is taken.
            double distSq = player.method_5649(camPos.field_1352, camPos.field_1351, camPos.field_1350);
            if (distSq > MAX_RENDER_DISTANCE * MAX_RENDER_DISTANCE) continue;

            float dist = (float) Math.sqrt(distSq);
            float distanceAlpha = 1.0f;
            if (dist > FADE_START_DISTANCE) {
                distanceAlpha = 1.0f - (dist - FADE_START_DISTANCE) / (MAX_RENDER_DISTANCE - FADE_START_DISTANCE);
                // Here dist is at most 48, so the value is already within 0..1; the clamp only
                // absorbs float rounding.
                distanceAlpha = Math.max(0, Math.min(1, distanceAlpha));
            }

            double px = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317());
            // The base height is the blended Y plus method_17682 plus Y_OFFSET; every bubble of
            // this player is stacked upward from it.
            double py = class_3532.method_16436(tickDelta, player.field_6036, player.method_23318())
                    + player.method_17682() + Y_OFFSET;
            double pz = class_3532.method_16436(tickDelta, player.field_5969, player.method_23321());

            // The list is read from the last index down, so its last element is treated as the
            // newest and drawn lowest, nearest the head.
            List<BubbleData> playerBubbles = manager.getBubblesForPlayer(playerUuid);
            float yStackOffset = 0.0f;

            // Dessiner les bulles de la plus récente à la plus ancienne (bas → haut)
            for (int i = playerBubbles.size() - 1; i >= 0; i--) {
                BubbleData bubble = playerBubbles.get(i);

                // A bubble that is skipped here or for alpha below does not advance yStackOffset,
                // so the bubbles above it close the gap.
                float animScale = bubble.getAnimatedScale();
                if (animScale <= 0.001f) {
                    continue;
                }

                float alpha = bubble.getAlpha() * distanceAlpha;
                if (alpha <= 0.01f) continue;

                class_2960 fontId = BubbleManager.getInstance().getBubbleFont().getFontId();
                // Text is wrapped again on every frame, so a change of font in BubbleManager takes
                // effect at once.
                List<String> fullLines = wrapText(textRenderer, bubble.getMessage(), MAX_LINE_WIDTH, fontId);
                int lineCount = fullLines.size();

                float maxLineW = 0;
                for (String line : fullLines) {
                    float lw = getStyledWidth(textRenderer, line, fontId);
                    if (lw > maxLineW) maxLineW = lw;
                }

                // A shout is drawn 1.15 times larger, and this multiplier also enlarges its share
                // of the stack offset.
                float scaleMultiplier = bubble.isShout() ? 1.15f : 1.0f;

                // Example: two lines with the widest measuring 100 give a width of 120 and a
                // height of 2 * 11 + 12 = 34, so halfW is 60 and halfH is 17.
                float bubbleWidth = maxLineW + PADDING_X * 2;
                float bubbleHeight = lineCount * LINE_HEIGHT + PADDING_Y * 2;
                float halfW = bubbleWidth / 2;
                float halfH = bubbleHeight / 2;
                // This lift is in world units, because it is added to bubbleY directly rather than
                // through SCALE.
                float thoughtExtraY = bubble.isThought() ? 0.35f : 0f;

                double bubbleY = py + yStackOffset + bubble.getBobOffset() + thoughtExtraY;

                // Paired with method_22909 after the text has been drawn; every change to matrices
                // in between applies to this bubble only.
                matrices.method_22903();
                // The translation is given relative to camPos, so the bubble's origin ends up at
                // its world position as seen from the camera.
                matrices.method_22904(
                        px - camPos.field_1352,
                        bubbleY - camPos.field_1351,
                        pz - camPos.field_1350
                );
                // The two rotations come from the camera's angles, so the bubble's plane keeps
                // facing the viewer.
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-camera.method_19330()));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));

                float scale = SCALE * animScale * scaleMultiplier;
                // Negating both x and y flips the plane so that y grows downward as in text
                // layout, matching the top-left-origin coordinates used by the shapes and the
                // text.
                matrices.method_22905(-scale, -scale, scale);

                if (bubble.isShout()) {
                    // Applied after the scale, so the shake offsets are measured in bubble units.
                    matrices.method_46416(bubble.getShakeX(), bubble.getShakeY(), 0f);
                }

                // Captured after every transform of this bubble; all the shape and text drawing
                // below goes through this one matrix.
                Matrix4f matrix = matrices.method_23760().method_23761();

                int textColor = bubble.isThought() ? COLOR_TEXT_THOUGHT :
                        (bubble.isShout() ? COLOR_TEXT_SHOUT : COLOR_TEXT);

                // --- RENDU DU FOND ---
                RenderSystem.enableDepthTest();
                RenderSystem.depthMask(true);
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.disableCull();
                RenderSystem.setShader(class_757::method_34540);

                // Only the newest bubble, the lowest in the stack, gets a shadow and a tail or
                // trail of small circles.
                boolean isNewest = (i == playerBubbles.size() - 1);

                if (bubble.isThought()) {
                    renderThoughtBubble(matrix, halfW, halfH, alpha, isNewest);
                } else {
                    renderChatBubble(matrix, halfW, halfH, alpha, isNewest, bubble);
                }

                RenderSystem.enableCull();

                // --- RENDU DU TEXTE (avec révélation progressive animée) ---
                RenderSystem.depthMask(true);
                // Both the text lines and the cursor are queued into this buffer source and drawn
                // together at method_22993.
                class_4597.class_4598 immediate = client.method_22940().method_23000();

                // Used only for the cursor; the text lines get their styles from createStyledLine.
                class_2583 fontStyle = class_2583.field_24360.method_27704(fontId);
                String visibleText = bubble.getVisibleMessage();
                // Counted against the full message, spaces included, which is why the loop below
                // advances charsSoFar by whole lines plus the spaces dropped at each break.
                int visibleChars = visibleText.length();

                // Rendre caractère par caractère sur les lignes complètes
                float textBlockTop = -halfH + PADDING_Y;
                int charsSoFar = 0;
                float lastLineEndX = 0;
                float lastLineY = textBlockTop;

                for (int li = 0; li < fullLines.size(); li++) {
                    String fullLine = fullLines.get(li);
                    int lineLen = fullLine.length();

                    // Combien de caractères visibles sur cette ligne ?
                    int charsAvailable = visibleChars - charsSoFar;
                    if (charsAvailable <= 0) break; // Pas encore atteint cette ligne

                    String lineToDraw = (charsAvailable >= lineLen)
                        ? fullLine
                        : fullLine.substring(0, charsAvailable); // Partiellement visible

                    // Centering uses the width of the part actually drawn, so a line that is still
                    // being typed stays centered and widens from the middle.
                    float lineW = getStyledWidth(textRenderer, lineToDraw, fontId);
                    float lineX = -lineW / 2f + 0.5f;
                    float lineY = textBlockTop + li * LINE_HEIGHT;

                    // The color argument is white with the bubble's alpha; the tint comes from the
                    // per-segment styles set by createStyledLine.
                    textRenderer.method_30882(
                            createStyledLine(lineToDraw, fontId, textColor), lineX, lineY,
                            applyAlpha(0xFFFFFFFF, alpha),
                            false, matrix, immediate,
                            class_327.class_6415.field_33993, 0, 15728880);

                    // Remembers where the last drawn text ends, so the cursor can be placed right
                    // after it.
                    lastLineEndX = lineX + lineW;
                    lastLineY = lineY;
                    // Advances by the full line length even when only part of the line was drawn;
                    // the loop then stops on the next line, because charsAvailable is no longer
                    // positive there.
                    charsSoFar += lineLen;
                    // Spaces dropped at the line break still take their turn in the typewriter.
                    while (charsSoFar < bubble.getMessage().length() && bubble.getMessage().charAt(charsSoFar) == ' ') charsSoFar++;
                }

                // Curseur typewriter clignotant (pendant l'animation)
                if (!bubble.isTypewriterDone()) {
                    // The cursor blinks on the wall clock, on for 300 ms and off for 300 ms. When
                    // no character is visible yet, it appears at x 0 on the first line's row.
                    long now = System.currentTimeMillis();
                    boolean cursorVisible = (now / 300) % 2 == 0;
                    if (cursorVisible) {
                        String cursor = bubble.isThought() ? "·" : "|";
                        textRenderer.method_30882(
                            class_2561.method_43470(cursor).method_10862(fontStyle), lastLineEndX + 1f, lastLineY,
                            applyAlpha(0xFF888888, alpha),
                            false, matrix, immediate,
                            class_327.class_6415.field_33993, 0, 15728880);
                    }
                }

                // Draws the text queued for this bubble before matrices is restored and before the
                // next bubble's shapes.
                immediate.method_22993();

                matrices.method_22909();

                // Calculer l'offset Y pour la prochaine bulle (empilement)
                float extraHeight = bubble.isThought() ? 0.08f : 0.05f;
                yStackOffset += ((bubbleHeight + STACK_SPACING) * SCALE * scaleMultiplier) + extraHeight;
            }
        }
    }

    // === RENDU DES BULLES ===

    private static void renderChatBubble(Matrix4f matrix, float halfW, float halfH, float alpha, boolean isNewest, BubbleData bubble) {
        // A shout takes precedence over a question when a bubble is both.
        int borderColor;
        if (bubble.isShout()) {
            borderColor = COLOR_BORDER_SHOUT;
        } else if (bubble.isQuestion()) {
            borderColor = COLOR_BORDER_QUESTION;
        } else {
            borderColor = COLOR_BORDER_NORMAL;
        }

        // Dessiner l'ombre (uniquement pour la bulle la plus récente)
        if (isNewest) {
            // The shadow is the border outline shifted by 2 units on each axis, so only its lower
            // right edge shows past the border.
            drawRoundedRect(matrix,
                    -halfW - BORDER_SIZE + SHADOW_OFFSET_X,
                    -halfH - BORDER_SIZE + SHADOW_OFFSET_Y,
                    halfW + BORDER_SIZE + SHADOW_OFFSET_X,
                    halfH + BORDER_SIZE + SHADOW_OFFSET_Y,
                    CORNER_RADIUS + BORDER_SIZE,
                    applyAlpha(COLOR_SHADOW, alpha),
                    0.03f);
        }

        // Dessiner la bordure
        drawRoundedRect(matrix,
                -halfW - BORDER_SIZE, -halfH - BORDER_SIZE,
                halfW + BORDER_SIZE, halfH + BORDER_SIZE,
                CORNER_RADIUS + BORDER_SIZE,
                applyAlpha(borderColor, alpha),
                0.02f);

        // Dessiner le fond principal
        drawRoundedRect(matrix,
                -halfW, -halfH,
                halfW, halfH,
                CORNER_RADIUS,
                applyAlpha(getFillColor(), alpha),
                0.01f);

        // Dessiner la queue de la bulle (petit triangle en bas)
        if (isNewest) {
            // The tail's base starts 0.5 units inside the bottom edge, and the fill triangle
            // starts 1 unit inside, so no seam shows where the tail meets the body. Its border
            // triangle is 8 + 3 = 11 units wide with the tip 7.5 below the edge; the fill triangle
            // is 8 wide with the tip 6 below.
            float tailBaseY = halfH - 0.5f;
            float tailTipY = halfH + TAIL_HEIGHT;

            // Bordure de la queue
            drawTriangle(matrix,
                    -TAIL_WIDTH / 2 - BORDER_SIZE, tailBaseY,
                    TAIL_WIDTH / 2 + BORDER_SIZE, tailBaseY,
                    0f, tailTipY + BORDER_SIZE,
                    applyAlpha(borderColor, alpha),
                    0.02f);

            // Fond de la queue
            drawTriangle(matrix,
                    -TAIL_WIDTH / 2, halfH - 1f,
                    TAIL_WIDTH / 2, halfH - 1f,
                    0f, tailTipY,
                    applyAlpha(getFillColor(), alpha),
                    0.01f);
        }
    }

    /**
     * Builds a cloud from a row of equal circles centered on y 0, each drawn as a border circle
     * with a slightly smaller fill circle over it. Example: with halfW 60 and halfH 17, cloudR is
     * 23, spanX is 64 and circleStep is 16.1; that gives (int) 3.975 + 1 = 4 circles, spaced about
     * 42.67 apart at x -64, -21.3, 21.3 and 64.
     */
    private static void renderThoughtBubble(Matrix4f matrix, float halfW, float halfH, float alpha, boolean isNewest) {
        float cloudR = halfH + 6f;
        float spanX = halfW + 4f;

        // Ratio fixe pour des cercles bien arrondis
        float circleStep = cloudR * 0.7f;
        // At least 3 circles are used, however narrow the text.
        int numCircles = Math.max(3, (int)(spanX / circleStep) + 1);

        float step = numCircles > 1 ? (spanX * 2) / (numCircles - 1) : 0;
        float startX = -spanX;

        // Ombre subtile (uniquement bulle récente)
        if (isNewest) {
            for (int i = 0; i < numCircles; i++) {
                float cx = startX + step * i + SHADOW_OFFSET_X;
                drawCircle(matrix, cx, SHADOW_OFFSET_Y, cloudR + BORDER_SIZE, applyAlpha(COLOR_SHADOW, alpha), 0.04f);
            }
        }

        // Bordure
        for (int i = 0; i < numCircles; i++) {
            float cx = startX + step * i;
            drawCircle(matrix, cx, 0, cloudR + BORDER_SIZE, applyAlpha(COLOR_BORDER_THOUGHT, alpha), 0.03f);
        }

        // Fond (cercles légèrement plus petits)
        for (int i = 0; i < numCircles; i++) {
            float cx = startX + step * i;
            drawCircle(matrix, cx, 0, cloudR, applyAlpha(getFillColor(), alpha), 0.02f);
        }

        // Petites bulles décoratives (uniquement bulle récente)
        if (isNewest) {
            // The trail starts 2 units below the cloud's lowest point and runs down and to the
            // right as three shrinking rings, each drawn as border then fill.
            float trailStartY = cloudR + 2f;

            // Grande bulle
            drawCircle(matrix, 3f, trailStartY + 4f, 5.5f, applyAlpha(COLOR_BORDER_THOUGHT, alpha), 0.03f);
            drawCircle(matrix, 3f, trailStartY + 4f, 4f, applyAlpha(getFillColor(), alpha), 0.02f);

            // Moyenne bulle
            drawCircle(matrix, 7f, trailStartY + 12f, 4f, applyAlpha(COLOR_BORDER_THOUGHT, alpha), 0.03f);
            drawCircle(matrix, 7f, trailStartY + 12f, 2.5f, applyAlpha(getFillColor(), alpha), 0.02f);

            // Petite bulle
            drawCircle(matrix, 9f, trailStartY + 18f, 3f, applyAlpha(COLOR_BORDER_THOUGHT, alpha), 0.03f);
            drawCircle(matrix, 9f, trailStartY + 18f, 1.5f, applyAlpha(getFillColor(), alpha), 0.02f);
        }
    }

    // === MÉTHODES UTILITAIRES ===

    private static float getStyledWidth(class_327 textRenderer, String str, class_2960 fontId) {
        return textRenderer.method_27525(class_2561.method_43470(str).method_10862(class_2583.field_24360.method_27704(fontId)));
    }

    /** Crée un Text stylé en séparant les emojis (Unicode PUA) du texte normal */
    private static class_2561 createStyledLine(String line, class_2960 fontId, int textColor) {
        class_5250 result = class_2561.method_43473();
        // Color values are stored without their alpha byte; the alpha comes from the draw call in
        // render.
        class_2583 textStyle = class_2583.field_24360.method_27704(fontId).method_36139(textColor & 0x00FFFFFF);
        class_2583 emojiStyle = class_2583.field_24360.method_27704(fontId).method_36139(0x00FFFFFF); // blanc = pas de teinte
        
        StringBuilder current = new StringBuilder();
        boolean currentIsEmoji = false;
        
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            boolean isEmoji = (c >= '\uE000' && c <= '\uE025');
            
            // The i > 0 check keeps the first character from flushing a segment that is still
            // empty.
            if (i > 0 && isEmoji != currentIsEmoji) {
                result.method_10852(class_2561.method_43470(current.toString()).method_10862(currentIsEmoji ? emojiStyle : textStyle));
                current = new StringBuilder();
            }
            currentIsEmoji = isEmoji;
            current.append(c);
        }
        if (current.length() > 0) {
            result.method_10852(class_2561.method_43470(current.toString()).method_10862(currentIsEmoji ? emojiStyle : textStyle));
        }
        return result;
    }

    /**
     * Greedy word wrap: each word goes onto the current line unless the widened line would pass
     * maxWidth. Null or empty text returns one empty line, so the bubble still gets one line of
     * height.
     */
    private static List<String> wrapText(class_327 textRenderer, String text, float maxWidth, class_2960 fontId) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            lines.add("");
            return lines;
        }

        // The limit of -1 keeps empty words, so runs of spaces and trailing spaces survive inside
        // lines. This helps keep line lengths in step with message indices for the typewriter
        // count in render.
        String[] words = text.split(" ", -1);
        StringBuilder currentLine = new StringBuilder();

        for (String word : words) {
            boolean wordTooWide = getStyledWidth(textRenderer, word, fontId) > maxWidth;
            // A word too long for any line starts a fresh one, where it is split by characters.
            if (currentLine.length() > 0 && wordTooWide) {
                lines.add(currentLine.toString());
                currentLine = new StringBuilder();
            }
            if (currentLine.length() == 0) {
                // Mot trop long pour une ligne : découpage caractère par caractère
                if (wordTooWide && word.length() > 1) {
                    for (int c = 0; c < word.length(); c++) {
                        String test = currentLine.toString() + word.charAt(c);
                        // A break needs at least one character already on the line, so every line
                        // holds one character or more, even when that character alone is wider
                        // than maxWidth. The last piece of a split word stays open, and later
                        // words join it after a space.
                        if (getStyledWidth(textRenderer, test, fontId) > maxWidth && currentLine.length() > 0) {
                            lines.add(currentLine.toString());
                            currentLine = new StringBuilder();
                        }
                        currentLine.append(word.charAt(c));
                    }
                } else {
                    currentLine.append(word);
                }
            } else {
                // When the word does not fit, it opens the next line and the space before it is
                // dropped; render skips that space when it counts revealed characters.
                String test = currentLine + " " + word;
                if (getStyledWidth(textRenderer, test, fontId) > maxWidth) {
                    lines.add(currentLine.toString());
                    currentLine = new StringBuilder(word);
                } else {
                    currentLine.append(" ").append(word);
                }
            }
        }

        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        return lines;
    }

    /**
     * Draws a filled disk as a fan: the center, then 21 perimeter points for i 0 to 20, the last
     * of which repeats the first to close the ring. A color whose alpha is at or below 0.01 draws
     * nothing.
     */
    private static void drawCircle(Matrix4f matrix, float cx, float cy, float radius, int color, float z) {
        float a = ((color >> 24) & 0xFF) / 255f;
        if (a <= 0.01f) return;
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1576);

        buffer.method_22918(matrix, cx, cy, z).method_22915(r, g, b, a);

        for (int i = 0; i <= CIRCLE_SEGMENTS; i++) {
            float angle = (float)(2.0 * Math.PI * i / CIRCLE_SEGMENTS);
            float px = cx + (float)Math.cos(angle) * radius;
            float py = cy + (float)Math.sin(angle) * radius;
            buffer.method_22918(matrix, px, py, z).method_22915(r, g, b, a);
        }

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Fills a rounded rectangle as a single fan from its center. The perimeter is four corner
     * arcs, 11 points each, 44 in total, taken clockwise in y-down coordinates from the left side
     * of the top-left corner. A fan from the center works because the outline is convex.
     */
    private static void drawRoundedRect(Matrix4f matrix, float left, float top, float right, float bottom, float radius, int color, float z) {
        float a = ((color >> 24) & 0xFF) / 255f;
        if (a <= 0.01f) return;
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;

        List<float[]> perimeter = new ArrayList<>();

        addArc(perimeter, left + radius, top + radius, radius, Math.PI, Math.PI * 1.5);
        addArc(perimeter, right - radius, top + radius, radius, Math.PI * 1.5, Math.PI * 2);
        addArc(perimeter, right - radius, bottom - radius, radius, 0, Math.PI * 0.5);
        addArc(perimeter, left + radius, bottom - radius, radius, Math.PI * 0.5, Math.PI);

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1576);
        buffer.method_22918(matrix, cx, cy, z).method_22915(r, g, b, a);

        for (float[] p : perimeter) {
            buffer.method_22918(matrix, p[0], p[1], z).method_22915(r, g, b, a);
        }

        // Refermer l'éventail sur le premier point
        buffer.method_22918(matrix, perimeter.get(0)[0], perimeter.get(0)[1], z).method_22915(r, g, b, a);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Appends CORNER_SEGMENTS + 1 points from startAngle to endAngle, both ends included.
     * Neighbouring arcs have different centers, and the straight hops between their ends form the
     * flat sides of the rectangle.
     */
    private static void addArc(List<float[]> points, float cx, float cy, float radius, double startAngle, double endAngle) {
        for (int i = 0; i <= CORNER_SEGMENTS; i++) {
            double angle = startAngle + (endAngle - startAngle) * i / CORNER_SEGMENTS;
            points.add(new float[] {
                    cx + (float) Math.cos(angle) * radius,
                    cy + (float) Math.sin(angle) * radius
            });
        }
    }

    /**
     * Fills one triangle from three vertices in a single color; it is used for the chat bubble's
     * tail.
     */
    private static void drawTriangle(Matrix4f matrix, float x1, float y1, float x2, float y2, float x3, float y3, int color, float z) {
        float a = ((color >> 24) & 0xFF) / 255f;
        if (a <= 0.01f) return;
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        buffer.method_22918(matrix, x1, y1, z).method_22915(r, g, b, a);
        buffer.method_22918(matrix, x2, y2, z).method_22915(r, g, b, a);
        buffer.method_22918(matrix, x3, y3, z).method_22915(r, g, b, a);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Scales the color's existing alpha byte and keeps its RGB unchanged, truncating toward zero.
     * For example, COLOR_SHADOW (alpha 0x55 = 85) at alpha 0.5 gives 42, which is 0x2A.
     */
    private static int applyAlpha(int color, float alpha) {
        int originalAlpha = (color >> 24) & 0xFF;
        int newAlpha = (int) (originalAlpha * alpha);
        return (newAlpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Linear scan of the world's player list by UUID; returns null when none matches.
     */
    private static class_742 findPlayer(class_638 world, UUID uuid) {
        for (class_742 player : world.method_18456()) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }
}
