/*
 * Stand-in for the game's start: Minecraft with Fabric Loader can't be had here, so this plays their
 * part and no more. It creates fabric.mod.json's entrypoints as the loader does, joins a world with
 * the local player, then reads one event a line from standard input (the README lists them); after
 * each line it runs one client tick and one frame, and prints what the frame drew.
 */
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_243;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_293;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_742;
import net.minecraft.class_7462;
import net.minecraft.class_7471;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static Main started;

    private final class_310 client = class_310.method_1551();
    private final CommandDispatcher<Object> dispatcher = new CommandDispatcher<>();
    private ModMenuApi modMenu;
    private int mouseX = -1, mouseY = -1;

    public static void main(String[] args) throws Exception {
        Main game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(game.step(line));
            System.out.flush();
        }
    }

    /** Loads the mod and joins the world, once for this process. */
    public static synchronized Main start() throws Exception {
        if (started == null) started = new Main();
        return started;
    }

    private Main() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entrypoint must be a plain class name with a no-argument constructor; Fabric Loader
        // also takes method or field references and object forms with an adapter.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            modMenu = (ModMenuApi) create(name);
        }
        client.field_1687 = new class_638();
        client.field_1724 = player("Player");
        client.field_1724.setPosition(0, 64, 0);
        // Listeners get null where Fabric passes a registry access, and commands below also run
        // with a null source rather than a client command source.
        for (ClientCommandRegistrationCallback listener : ClientCommandRegistrationCallback.EVENT.listeners) {
            listener.register(dispatcher, null);
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one line, then one tick and one frame; gives what was printed. */
    public String step(String line) throws InterruptedException {
        StringBuilder out = new StringBuilder();
        try {
            handle(line.strip());
        } catch (RuntimeException e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        // Ticks happen only here, once per input line, where the game ends a client tick twenty
        // times a second whatever the input.
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
            listener.onEndTick(client);
        }
        frame(out);
        return out.toString();
    }

    private void handle(String line) throws InterruptedException {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split(" ");
        class_437 screen = client.currentScreen;
        switch (words[0]) {
            case "player" -> player(args[0]).setPosition(Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                    Double.parseDouble(args[3]));
            case "chat" -> chat(rest, "chat.type.text", "<%s> %s");
            case "emote" -> chat(rest, "chat.type.emote", "* %s %s");
            case "msg" -> chat(rest, "commands.message.display.incoming", "%s whispers to you: %s");
            case "say" -> receive(class_2561.method_43470(rest), null, null, "chat.type.text");
            case "key" -> key(rest);
            case "type" -> rest.chars().forEach(c -> open(screen).method_25400((char) c, 0));
            case "click" -> open(screen).method_25402(mouse(args), mouseY, args.length > 2 ? Integer.parseInt(args[2]) : 0);
            case "drag" -> {
                int fromX = mouseX, fromY = mouseY;
                open(screen).method_25403(mouse(args), mouseY, 0, mouseX - fromX, mouseY - fromY);
            }
            case "release" -> open(screen).method_25406(mouse(args), mouseY, 0);
            case "clipboard" -> client.field_1774.clipboard = rest;
            case "view" -> client.field_1690.perspective = rest.equals("third") ? class_5498.THIRD_PERSON_BACK : class_5498.FIRST_PERSON;
            case "lang" -> client.field_1690.field_1883 = rest;
            case "modmenu" -> client.method_1507(modMenu.getModConfigScreenFactory().create(screen));
            // Only sleeps: no ticks or frames run during the wait, unlike the running game.
            case "wait" -> Thread.sleep(Long.parseLong(rest));
            case "" -> { }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown line: " + line);
                dispatcher.execute(line.substring(1), null);
            }
        }
    }

    private static class_437 open(class_437 screen) {
        if (screen == null) throw new IllegalStateException("no screen is open");
        return screen;
    }

    private int mouse(String[] args) {
        mouseX = Integer.parseInt(args[0]);
        mouseY = Integer.parseInt(args[1]);
        return mouseX;
    }

    private class_742 player(String name) {
        for (class_742 player : client.field_1687.method_18456()) {
            if (player.name.equals(name)) return player;
        }
        class_742 player = new class_742(name, uuid(name));
        client.field_1687.method_18456().add(player);
        return player;
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void chat(String rest, String translationKey, String shown) {
        String[] nameAndText = rest.split(" ", 2);
        String name = nameAndText[0], text = nameAndText.length > 1 ? nameAndText[1] : "";
        receive(class_2561.method_43470(String.format(shown, name, text)),
                new class_7471(class_2561.method_43470(text)), new GameProfile(uuid(name), name), translationKey);
    }

    private static void receive(class_2561 message, class_7471 signed, GameProfile sender, String translationKey) {
        class_2556.class_7602 params = new class_2556.class_7602(new class_6880<>(new class_2556(new class_7462(translationKey))));
        for (ClientReceiveMessageEvents.Chat listener : ClientReceiveMessageEvents.CHAT.listeners) {
            listener.onReceiveChatMessage(message, signed, sender, params, Instant.now());
        }
    }

    /** A letter, ENTER, BACKSPACE, ESCAPE, or CTRL+ one of them. */
    private void key(String name) {
        int modifiers = 0;
        if (name.startsWith("CTRL+")) {
            modifiers = GLFW.GLFW_MOD_CONTROL;
            name = name.substring(5);
        }
        int keyCode = switch (name) {
            case "ENTER" -> GLFW.GLFW_KEY_ENTER;
            case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            default -> {
                if (name.length() != 1 || !Character.isLetter(name.charAt(0))) throw new IllegalArgumentException("unknown key: " + name);
                // GLFW's letter keys are their upper-case ASCII codes.
                yield Character.toUpperCase(name.charAt(0));
            }
        };
        if (client.currentScreen != null) {
            // The scan code is always 0 here, unlike a real key press.
            client.currentScreen.method_25404(keyCode, 0, modifiers);
            return;
        }
        for (class_304 binding : KeyBindingHelper.BINDINGS) {
            if (binding.keyCode == keyCode) binding.press();
        }
    }

    private void frame(StringBuilder out) {
        int before = out.length();
        class_742 me = client.field_1724;
        // The local player faces south (+Z); in third person the camera stands 4 blocks behind.
        double behind = client.field_1690.method_31044().method_31034() ? 0 : 4;
        class_243 cam = new class_243(me.method_23317(), me.method_23318() + 1.62, me.method_23321() - behind);
        // The tick counter always gives 1, whatever ignoreFreeze is, where the game's gives the
        // fraction of a tick elapsed at that frame.
        WorldRenderContext context = new WorldRenderContext(new class_4184(cam, 0, 0), new class_4587(), ignoreFreeze -> 1f);
        for (WorldRenderEvents.AfterEntities listener : WorldRenderEvents.AFTER_ENTITIES.listeners) {
            listener.afterEntities(context);
        }
        List<String> lines = new ArrayList<>();
        for (class_327.Drawn text : client.field_1772.drawn) {
            lines.add(String.format(Locale.ROOT, "text \"%s\" #%06X a%d %s at %.2f %.2f %.2f", show(text.text()), text.rgb(),
                    text.alpha(), text.font(), cam.field_1352 + text.at().x, cam.field_1351 + text.at().y, cam.field_1350 + text.at().z));
        }
        for (class_287 shape : class_286.DRAWN) {
            lines.add(String.format("%s %d #%06X a%d", shape.mode == class_293.class_5596.field_27381 ? "fan" : "triangles",
                    shape.vertices, shape.argb & 0xFFFFFF, shape.argb >>> 24));
        }
        client.field_1772.drawn.clear();
        class_286.DRAWN.clear();
        class_437 screen = client.currentScreen;
        if (screen != null) {
            class_332 draw = new class_332();
            screen.method_25394(draw, mouseX, mouseY, 0);
            lines.add("screen " + screen.getClass().getSimpleName());
            for (class_332.Text text : draw.texts) {
                lines.add(String.format("  text \"%s\" at %d %d", text.text(), text.x(), text.y()));
            }
            // Boxes only, the size of a button or larger: the widgets and their state, not every pixel.
            for (int[] fill : draw.fills) {
                if (fill[2] - fill[0] >= 18 && fill[3] - fill[1] >= 18) {
                    lines.add(String.format("  fill %d %d %d %d #%06X a%d", fill[0], fill[1], fill[2] - fill[0], fill[3] - fill[1],
                            fill[4] & 0xFFFFFF, fill[4] >>> 24));
                }
            }
        }
        // Runs of the same line are printed once, with their count.
        for (int i = 0, run; i < lines.size(); i += run) {
            for (run = 1; i + run < lines.size() && lines.get(i + run).equals(lines.get(i)); run++) { }
            out.append(lines.get(i)).append(run > 1 ? " (x" + run + ")" : "").append('\n');
        }
        if (out.length() == before) out.append("nothing drawn\n");
    }

    /** Private-use characters, the emoji glyphs, as U+XXXX. */
    private static String show(String text) {
        StringBuilder shown = new StringBuilder();
        for (char c : text.toCharArray()) {
            shown.append(c >= '\uE000' && c <= '\uF8FF' ? String.format("[U+%04X]", (int) c) : String.valueOf(c));
        }
        return shown.toString();
    }
}
