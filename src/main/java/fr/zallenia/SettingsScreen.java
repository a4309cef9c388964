/*
 * Draws and drives a centred settings panel for chat bubbles: two on/off toggles, a hue bar, a
 * six-digit hex field with a colour preview and a white-reset button, a font cycler and a close
 * button. method_25426 derives every widget position from the screen size, and both the drawing
 * code and the press handlers read those fields, so it must run before either. All settings live
 * in BubbleManager's singleton; the screen itself keeps only the hex text, its focus flag, the
 * hue-drag flag and a blink counter. Releasing a hue drag calls ConfigManager.save.
 */
package fr.zallenia;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class SettingsScreen extends class_437 {

    /**
     * Fixed panel size; method_25426 centres it, so on a screen narrower than 310 or shorter than
     * 300 panelX or panelY goes negative and the panel runs past both edges.
     */
    private static final int PANEL_W = 310;
    private static final int PANEL_H = 300;
    private static final int MARGIN = 18;
    private static final int TOGGLE_W = 36;
    private static final int TOGGLE_H = 18;

    private static final int HUE_BAR_H = 14;

    private static final int HEX_W = 80;
    private static final int HEX_H = 18;
    private static final int PREVIEW_SIZE = 18;
    private static final int RESET_W = 60;

    private static final int FONT_BTN_W = 120;
    private static final int FONT_BTN_H = 20;
    private static final int CLOSE_W = 100;
    private static final int CLOSE_H = 20;

    /**
     * Colours are 0xAARRGGBB; the 0xAA alpha of BG_OVERLAY leaves whatever is behind the screen
     * partly visible.
     */
    private static final int BG_OVERLAY = 0xAA000000;
    private static final int PANEL_BG = 0xFF1A1A2E;
    private static final int PANEL_BORDER = 0xFF2D2D4A;
    private static final int ACCENT = 0xFF6C63FF;
    private static final int TOGGLE_ON = 0xFF4CAF50;
    private static final int TOGGLE_ON_HOVER = 0xFF66BB6A;
    private static final int TOGGLE_OFF = 0xFF37374F;
    private static final int TOGGLE_OFF_HOVER = 0xFF47475F;
    private static final int THUMB_COLOR = 0xFFFFFFFF;
    private static final int TEXT_PRIMARY = 0xFFE0E0F0;
    private static final int TEXT_SECONDARY = 0xFF8888AA;
    private static final int TEXT_DIM = 0xFF555570;
    private static final int BTN_BG = 0xFF2D2D4A;
    private static final int BTN_HOVER = 0xFF3D3D5A;
    private static final int BTN_BORDER = 0xFF3A3A5A;

    /**
     * Top-left corners of each widget in screen pixels, written only by method_25426 and shared by
     * drawing and hit tests; hueBarW is the bar's width.
     */
    private int panelX, panelY;
    private int bubblesToggleX, bubblesToggleY;
    private int emojiToggleX, emojiToggleY;
    private int hueBarX, hueBarY, hueBarW;
    private int hexFieldX, hexFieldY;
    private int previewX, previewY;
    private int resetBtnX, resetBtnY;
    private int fontBtnX, fontBtnY;
    private int closeX, closeY;

    /**
     * draggingHue is set by a press on the hue bar and cleared on left release. hexInput holds 0
     * to 6 uppercase hex digits and is pushed to BubbleManager only when it has exactly six.
     * blinkTick counts rendered frames, so the caret blink rate follows the frame rate.
     */
    private boolean draggingHue = false;
    private String hexInput = "FFFFFF";
    private boolean hexFocused = false;
    private int blinkTick = 0;

    public SettingsScreen() {
        super(class_2561.method_43470("Geubbles"));
    }

    @Override
    protected void method_25426() {
        // Integer centring, e.g. on an 854x480 screen panelX = (854 - 310) / 2 = 272 and panelY =
        // (480 - 300) / 2 = 90.
        panelX = (this.field_22789 - PANEL_W) / 2;
        panelY = (this.field_22790 - PANEL_H) / 2;

        int cx = panelX + MARGIN;
        int cw = PANEL_W - MARGIN * 2;
        int right = panelX + PANEL_W - MARGIN;

        // Both toggles are right-aligned at panelX + 256 and stacked 26px apart, at panelY + 40
        // and panelY + 66.
        bubblesToggleX = right - TOGGLE_W;
        bubblesToggleY = panelY + 40;
        emojiToggleX = right - TOGGLE_W;
        emojiToggleY = bubblesToggleY + 26;

        hueBarX = cx;
        hueBarW = cw;
        // The 56px gap under the emoji toggle leaves room for the separator at +34 and the colour
        // label drawn 14px above the bar, putting the bar at panelY + 122.
        hueBarY = emojiToggleY + 56;

        hexFieldX = cx;
        // Hex row sits 10px under the bar (panelY + 146); preview and reset follow left to right
        // with 8px gaps, so reset starts at cx + 114.
        hexFieldY = hueBarY + HUE_BAR_H + 10;
        previewX = hexFieldX + HEX_W + 8;
        previewY = hexFieldY;
        resetBtnX = previewX + PREVIEW_SIZE + 8;
        resetBtnY = hexFieldY;

        // Right-aligned at panelX + 172; the 28px gap below the hex row holds the separator drawn
        // 14px above this button.
        fontBtnX = right - FONT_BTN_W;
        fontBtnY = hexFieldY + HEX_H + 28;

        // Centred horizontally: panelX + (310 - 100) / 2 = panelX + 105.
        closeX = panelX + (PANEL_W - CLOSE_W) / 2;
        // Close button is anchored to the panel bottom with a MARGIN gap.
        closeY = panelY + PANEL_H - CLOSE_H - MARGIN;

        // Runs on every call of this method, so any typed but unapplied hex text is replaced by
        // the stored colour.
        syncHexFromManager();
    }

    private void syncHexFromManager() {
        int c = BubbleManager.getInstance().getBubbleColor();
        // Masking drops the alpha byte and %06X zero-pads, so 0xFF00A0FF becomes "00A0FF".
        hexInput = String.format("%06X", c & 0xFFFFFF);
    }

    @Override
    public void method_25420(class_332 ctx, int mx, int my, float delta) {
        // Covers the whole screen with one translucent fill; the panel itself is drawn in
        // method_25394.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, BG_OVERLAY);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // The superclass draws first so the whole panel below is painted over its output.
        super.method_25394(ctx, mx, my, delta);
        // One increment per frame; the caret shows while blinkTick / 15 is even, i.e. 15 frames
        // on, 15 off.
        blinkTick++;
        int cx = panelX + MARGIN;
        int cw = PANEL_W - MARGIN * 2;

        // Layer order matters: a shadow offset 4px right and down, a border one pixel larger on
        // every side, the body, then a 2px accent strip inset 3px to stay off the rounded corners.
        ctx.method_25294(panelX + 4, panelY + 4, panelX + PANEL_W + 4, panelY + PANEL_H + 4, 0x55000000);
        drawRoundedRect(ctx, panelX - 1, panelY - 1, PANEL_W + 2, PANEL_H + 2, PANEL_BORDER);
        drawRoundedRect(ctx, panelX, panelY, PANEL_W, PANEL_H, PANEL_BG);
        ctx.method_25294(panelX + 3, panelY, panelX + PANEL_W - 3, panelY + 2, ACCENT);

        // Centred on the screen width, which is also the panel's centre because the panel is
        // centred; the § codes inside the string set its colours.
        ctx.method_27534(field_22793,
                class_2561.method_43470("§b§lGeubbles §r§8Settings"), field_22789 / 2, panelY + 10, 0xFFFFFF);
        separator(ctx, cx, panelY + 26, cw);

        // === Toggle 1: Chat bubbles ===
        {
            boolean on = BubbleManager.getInstance().isEnabled();
            // Hover box reaches 4px past the toggle on every side and must stay the same as the
            // click box in method_25402.
            boolean hov = isInside(mx, my, bubblesToggleX - 4, bubblesToggleY - 4, TOGGLE_W + 8, TOGGLE_H + 8);
            // Drops the 8px-tall text 4px so it sits level with the middle of the 18px toggle.
            int textOff = 4;
            ctx.method_27535(field_22793, class_2561.method_43470(Lang.bubbles()), cx, bubblesToggleY + textOff, TEXT_PRIMARY);
            drawPillToggle(ctx, bubblesToggleX, bubblesToggleY, on, hov);
        }

        // === Toggle 2: Emojis ===
        {
            boolean on = BubbleManager.getInstance().isEmojiEnabled();
            boolean hov = isInside(mx, my, emojiToggleX - 4, emojiToggleY - 4, TOGGLE_W + 8, TOGGLE_H + 8);
            int textOff = 4;
            ctx.method_27535(field_22793, class_2561.method_43470(Lang.emojis()), cx, emojiToggleY + textOff, TEXT_PRIMARY);
            drawPillToggle(ctx, emojiToggleX, emojiToggleY, on, hov);
        }

        separator(ctx, cx, emojiToggleY + 34, cw);

        ctx.method_27535(field_22793, class_2561.method_43470(Lang.bubbleColor()), cx, hueBarY - 14, TEXT_PRIMARY);
        ctx.method_25294(hueBarX - 1, hueBarY - 1, hueBarX + hueBarW + 1, hueBarY + HUE_BAR_H + 1, BTN_BORDER);
        // One 1px column per pixel, column px taking hue px / hueBarW at saturation 0.7 and
        // brightness 1; with the bar 274 wide, px 137 gives hue 0.5. ORing 0xFF000000 makes every
        // column opaque.
        for (int px = 0; px < hueBarW; px++) {
            float hue = (float) px / hueBarW;
            int col = BubbleManager.hsbToRgb(hue, 0.7f, 1.0f);
            ctx.method_25294(hueBarX + px, hueBarY, hueBarX + px + 1, hueBarY + HUE_BAR_H, 0xFF000000 | col);
        }
        float curHue = BubbleManager.getInstance().getBubbleHue();
        // A negative stored hue draws no marker. Otherwise the marker sits at hueBarX + hue *
        // hueBarW (hue 1.0 lands on the right edge) as a white outline, a black inner band and a
        // 1px centre line in the hue's own colour, sticking 3px above and below the bar.
        if (curHue >= 0) {
            int markerX = hueBarX + (int)(curHue * hueBarW);
            ctx.method_25294(markerX - 2, hueBarY - 3, markerX + 3, hueBarY + HUE_BAR_H + 3, 0xFFFFFFFF);
            ctx.method_25294(markerX - 1, hueBarY - 2, markerX + 2, hueBarY + HUE_BAR_H + 2, 0xFF000000);
            int markerColor = BubbleManager.hsbToRgb(curHue, 0.7f, 1.0f);
            ctx.method_25294(markerX, hueBarY - 1, markerX + 1, hueBarY + HUE_BAR_H + 1, 0xFF000000 | markerColor);
        }

        // Border switches to ACCENT while the field has focus.
        int hexBorder = hexFocused ? ACCENT : BTN_BORDER;
        ctx.method_25294(hexFieldX - 1, hexFieldY - 1, hexFieldX + HEX_W + 1, hexFieldY + HEX_H + 1, hexBorder);
        ctx.method_25294(hexFieldX, hexFieldY, hexFieldX + HEX_W, hexFieldY + HEX_H, 0xFF111122);
        ctx.method_27535(field_22793, class_2561.method_43470("§8#"), hexFieldX + 4, hexFieldY + 5, TEXT_DIM);
        ctx.method_27535(field_22793, class_2561.method_43470(hexInput), hexFieldX + 14, hexFieldY + 5, TEXT_PRIMARY);
        if (hexFocused && (blinkTick / 15) % 2 == 0) {
            // Caret goes right after the measured width of the current text, which starts 14px in,
            // past the "#".
            int cpx = hexFieldX + 14 + field_22793.method_1727(hexInput);
            ctx.method_25294(cpx, hexFieldY + 4, cpx + 1, hexFieldY + HEX_H - 4, TEXT_PRIMARY);
        }

        // The preview uses the stored colour with its own alpha, while hexInput shows only the RGB
        // part.
        int previewCol = BubbleManager.getInstance().getBubbleColor();
        ctx.method_25294(previewX - 1, previewY - 1, previewX + PREVIEW_SIZE + 1, previewY + PREVIEW_SIZE + 1, BTN_BORDER);
        ctx.method_25294(previewX, previewY, previewX + PREVIEW_SIZE, previewY + PREVIEW_SIZE, previewCol);

        boolean hovReset = isInside(mx, my, resetBtnX, resetBtnY, RESET_W, HEX_H);
        ctx.method_25294(resetBtnX - 1, resetBtnY - 1, resetBtnX + RESET_W + 1, resetBtnY + HEX_H + 1, BTN_BORDER);
        ctx.method_25294(resetBtnX, resetBtnY, resetBtnX + RESET_W, resetBtnY + HEX_H, hovReset ? BTN_HOVER : BTN_BG);
        ctx.method_27534(field_22793, class_2561.method_43470(Lang.white()),
                resetBtnX + RESET_W/2, resetBtnY + 5, hovReset ? 0xFFFFFF : TEXT_SECONDARY);

        separator(ctx, cx, fontBtnY - 14, cw);

        ctx.method_27535(field_22793, class_2561.method_43470(Lang.font()), cx, fontBtnY + 6, TEXT_PRIMARY);
        // The "<" and ">" marks are drawn only; a click anywhere on the button calls cycleFont
        // once.
        String fontName = BubbleManager.getInstance().getBubbleFont().getDisplayName();
        boolean hovFont = isInside(mx, my, fontBtnX, fontBtnY, FONT_BTN_W, FONT_BTN_H);
        ctx.method_25294(fontBtnX - 1, fontBtnY - 1, fontBtnX + FONT_BTN_W + 1, fontBtnY + FONT_BTN_H + 1, BTN_BORDER);
        ctx.method_25294(fontBtnX, fontBtnY, fontBtnX + FONT_BTN_W, fontBtnY + FONT_BTN_H, hovFont ? BTN_HOVER : BTN_BG);
        ctx.method_27534(field_22793, class_2561.method_43470(fontName),
                fontBtnX + FONT_BTN_W/2, fontBtnY + 6, hovFont ? 0xFFFFFF : TEXT_SECONDARY);
        ctx.method_27535(field_22793, class_2561.method_43470("§7<"), fontBtnX + 5, fontBtnY + 6, TEXT_DIM);
        ctx.method_27535(field_22793, class_2561.method_43470("§7>"), fontBtnX + FONT_BTN_W - 10, fontBtnY + 6, TEXT_DIM);

        // When hovered, border and body both take ACCENT, giving one solid block.
        boolean hovClose = isInside(mx, my, closeX, closeY, CLOSE_W, CLOSE_H);
        ctx.method_25294(closeX - 1, closeY - 1, closeX + CLOSE_W + 1, closeY + CLOSE_H + 1,
                hovClose ? ACCENT : BTN_BORDER);
        ctx.method_25294(closeX, closeY, closeX + CLOSE_W, closeY + CLOSE_H,
                hovClose ? ACCENT : BTN_BG);
        ctx.method_27534(field_22793, class_2561.method_43470(Lang.close()),
                closeX + CLOSE_W/2, closeY + 6, hovClose ? 0xFFFFFF : TEXT_SECONDARY);
    }

    /**
     * Fills a centre band of full height, two side strips cut 2px short at top and bottom, and one
     * pixel diagonally inside each corner, so each corner shows a stepped two-pixel notch.
     */
    private void drawRoundedRect(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x + 2, y, x + w - 2, y + h, color);
        ctx.method_25294(x, y + 2, x + 2, y + h - 2, color);
        ctx.method_25294(x + w - 2, y + 2, x + w, y + h - 2, color);
        ctx.method_25294(x + 1, y + 1, x + 2, y + 2, color);
        ctx.method_25294(x + w - 2, y + 1, x + w - 1, y + 2, color);
        ctx.method_25294(x + 1, y + h - 2, x + 2, y + h - 1, color);
        ctx.method_25294(x + w - 2, y + h - 2, x + w - 1, y + h - 1, color);
    }

    private void drawPillToggle(class_332 ctx, int x, int y, boolean on, boolean hovered) {
        int bg = on ? (hovered ? TOGGLE_ON_HOVER : TOGGLE_ON)
                     : (hovered ? TOGGLE_OFF_HOVER : TOGGLE_OFF);
        // With h = 18, r = 9: the middle rectangle spans x + 9 to x + 27 and each cap adds 9px,
        // filling all 36px.
        int h = TOGGLE_H;
        int r = h / 2;

        // Pill background (full 36px width)
        ctx.method_25294(x + r, y, x + TOGGLE_W - r, y + h, bg);
        drawCircleHalf(ctx, x, y, r, h, bg, true);
        drawCircleHalf(ctx, x + TOGGLE_W - r, y, r, h, bg, false);

        // White circle thumb with bottom shadow
        int td = h - 4;  // 14px thumb
        // The 14px thumb sits 3px from the active end: x + 19 when on, x + 3 when off; ty = y + 2
        // centres it vertically in the 18px pill.
        int tx = on ? (x + TOGGLE_W - td - 3) : (x + 3);
        int ty = y + 2;
        drawCircle(ctx, tx, ty, td, THUMB_COLOR);
        // Adds a 1px translucent line along the thumb's bottom row, inset 2px on each side.
        if (td > 6) {
            ctx.method_25294(tx + 2, ty + td - 1, tx + td - 2, ty + td, 0x22000000);
        }
    }

    private void drawCircleHalf(class_332 ctx, int x, int y, int r, int h, int color, boolean left) {
        // Each row's half-width is sqrt(r² - dy²) rounded, with dy measured from the row centre (h
        // - 1) / 2; for r = 9, h = 18, row 0 has dy = -8.5 and width 3, row 8 has dy = -0.5 and
        // width 9.
        for (int row = 0; row < h; row++) {
            float dy = row - (h-1)/2.0f;
            float dx = (float)Math.sqrt(Math.max(0, r*r - dy*dy));
            int w = (int)(dx + 0.5f);
            if (w > 0) {
                // The left cap grows leftwards from x + r so it meets the middle rectangle; the
                // right cap starts at x, where the caller places it at that rectangle's right
                // edge.
                if (left) {
                    // Left half: mirror of right. At dy=0, w=r → fill full half. At dy=±r, w=0 → nothing.
                    ctx.method_25294(x + r - w, y + row, x + r, y + row + 1, color);
                } else {
                    ctx.method_25294(x, y + row, x + w, y + row + 1, color);
                }
            }
        }
    }

    private void drawCircle(class_332 ctx, int x, int y, int d, int color) {
        // cy = r - 0.5 centres rows between pixels; for d = 14, row 0 has dy = -6.5, dx ≈ 2.6,
        // left = 4, right = 10, a 6px span, widening to the full 14 near the middle.
        float r = d / 2.0f;
        float cy = r - 0.5f;
        for (int row = 0; row < d; row++) {
            float dy = row - cy;
            float dx = (float)Math.sqrt(Math.max(0, r*r - dy*dy));
            int left = (int)(r - dx + 0.5f);
            int right = (int)(r + dx + 0.5f);
            if (right > left) {
                ctx.method_25294(x + left, y + row, x + right, y + row + 1, color);
            }
        }
    }

    private void separator(class_332 ctx, int x, int y, int w) {
        ctx.method_25294(x, y, x + w, y + 1, 0xFF2A2A44);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only button 0 is handled here; every other button goes straight to the superclass.
        if (button != 0) return super.method_25402(mx, my, button);
        // Truncated to ints for isInside; the hue update still gets the unrounded mx.
        int imx = (int)mx, imy = (int)my;

        // The first matching box takes the press. Toggles and the hue bar are tested before the
        // focus check below, so pressing them leaves the hex field focused and its text unapplied.
        if (isInside(imx, imy, bubblesToggleX - 4, bubblesToggleY - 4, TOGGLE_W + 8, TOGGLE_H + 8)) {
            BubbleManager.getInstance().toggle();
            return true;
        }
        if (isInside(imx, imy, emojiToggleX - 4, emojiToggleY - 4, TOGGLE_W + 8, TOGGLE_H + 8)) {
            BubbleManager.getInstance().toggleEmoji();
            return true;
        }
        // Hit box is 2px taller than the bar above and below; the press sets the hue at once,
        // before any drag.
        if (isInside(imx, imy, hueBarX, hueBarY - 2, hueBarW, HUE_BAR_H + 4)) {
            draggingHue = true;
            updateHueFromMouse(mx);
            syncHexFromManager();
            return true;
        }
        if (isInside(imx, imy, hexFieldX, hexFieldY, HEX_W, HEX_H)) {
            hexFocused = true;
            return true;
        }
        // A press anywhere else commits the typed text first, then falls through, so one press on
        // reset both applies the text and then resets to white.
        if (hexFocused) {
            hexFocused = false;
            applyHex();
        }
        if (isInside(imx, imy, resetBtnX, resetBtnY, RESET_W, HEX_H)) {
            BubbleManager.getInstance().resetBubbleColor();
            syncHexFromManager();
            return true;
        }
        if (isInside(imx, imy, fontBtnX, fontBtnY, FONT_BTN_W, FONT_BTN_H)) {
            BubbleManager.getInstance().cycleFont();
            return true;
        }
        if (isInside(imx, imy, closeX, closeY, CLOSE_W, CLOSE_H)) {
            method_25419();
            return true;
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25403(double mx, double my, int btn, double dx, double dy) {
        // Each drag step sets the hue and refreshes the hex text; the hue is clamped, so dragging
        // past the bar's ends pins it to 0 or 1.
        if (draggingHue && btn == 0) {
            updateHueFromMouse(mx);
            syncHexFromManager();
            return true;
        }
        return super.method_25403(mx, my, btn, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int btn) {
        // Saves once per drag on release instead of on every drag step.
        if (btn == 0 && draggingHue) {
            draggingHue = false;
            ConfigManager.save();
        }
        return super.method_25406(mx, my, btn);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (hexFocused) {
            // Ctrl+V trims, drops one leading "#", keeps the first six hex digits and skips other
            // characters: " #a1-b2c3d4 " gives "A1B2C3". With no hex digits the field is left as
            // it was.
            if (keyCode == GLFW.GLFW_KEY_V && (modifiers & GLFW.GLFW_MOD_CONTROL) != 0) {
                String clipboard = class_310.method_1551().field_1774.method_1460();
                if (clipboard != null) {
                    String clean = clipboard.trim();
                    if (clean.startsWith("#")) clean = clean.substring(1);
                    StringBuilder sb = new StringBuilder();
                    for (char c : clean.toCharArray()) {
                        if (sb.length() >= 6) break;
                        if (isHexChar(c)) sb.append(Character.toUpperCase(c));
                    }
                    if (sb.length() > 0) {
                        hexInput = sb.toString();
                        applyHex();
                    }
                }
                return true;
            }
            // Ctrl+A empties the field instead of selecting; nothing is applied until six digits
            // are typed again.
            if (keyCode == GLFW.GLFW_KEY_A && (modifiers & GLFW.GLFW_MOD_CONTROL) != 0) {
                hexInput = "";
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
                if (!hexInput.isEmpty()) {
                    hexInput = hexInput.substring(0, hexInput.length() - 1);
                    applyHex();
                }
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                hexFocused = false;
                applyHex();
                return true;
            }
            // Escape drops the edit by reloading the stored colour, and returning true keeps the
            // key from the superclass while the field is focused.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                hexFocused = false;
                syncHexFromManager();
                return true;
            }
            // Any other key is consumed while the field is focused.
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Appends uppercase hex digits up to six; the sixth triggers applyHex and the colour
        // changes at once. Other characters are swallowed while focused.
        if (hexFocused && hexInput.length() < 6 && isHexChar(chr)) {
            hexInput = hexInput + Character.toUpperCase(chr);
            applyHex();
            return true;
        }
        if (hexFocused) return true;
        return super.method_25400(chr, modifiers);
    }

    private void updateHueFromMouse(double mx) {
        // Maps the pointer's offset into 0..1, e.g. mx = hueBarX + 68.5 on a 274px bar gives 0.25.
        float hue = (float)(mx - hueBarX) / hueBarW;
        hue = Math.max(0, Math.min(1, hue));
        BubbleManager.getInstance().setBubbleHue(hue);
    }

    private void applyHex() {
        // Only a full six-digit string is parsed, as a 24-bit RGB value without alpha; shorter
        // input changes nothing.
        if (hexInput.length() == 6) {
            try {
                int rgb = Integer.parseInt(hexInput, 16);
                BubbleManager.getInstance().setBubbleColorHex(rgb);
            } catch (NumberFormatException ignored) {}
        }
    }

    private static boolean isHexChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    private boolean isInside(int mx, int my, int x, int y, int w, int h) {
        // Both edges are inclusive, so a box of w by h covers w + 1 by h + 1 pixels.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @Override
    public boolean method_25421() { return false; }
}
