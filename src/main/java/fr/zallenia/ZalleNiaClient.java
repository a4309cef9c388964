/*
 * Wires the client side together: it loads the configuration, then registers a G key binding and a
 * /geubbles command, both of which lead to SettingsScreen. It turns incoming chat messages from a
 * known sender into bubbles in BubbleManager and hooks BubbleRenderer.render to run after entities
 * are drawn. On every client tick it advances BubbleManager and opens the screen when either
 * trigger fired.
 */
package fr.zallenia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class ZalleNiaClient implements ClientModInitializer {

    /**
     * Set by the command only; the end-of-tick handler opens the screen and clears it.
     */
    private static boolean openGuiNextTick = false;
    private static class_304 openGuiKey;

    @Override
    public void onInitializeClient() {
        ConfigManager.load();

        // Keybind G pour ouvrir le menu Réglages
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.geubbles.open_gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.geubbles"
        ));

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("geubbles")
                .executes(context -> {
                    openGuiNextTick = true;
                    return 1;
                })
            );
        });

        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            if (sender != null) {
                // The signed content is used when present; otherwise the text of the received
                // message is used.
                String text = (signedMessage != null)
                        ? signedMessage.method_46291().getString()
                        : message.getString();
                // Détecter si c'est une pensée (/me) via le translationKey du MessageType
                boolean isThought = false;
                try {
                    // Any exception along this chain leaves isThought false, and the bubble is
                    // still added as ordinary speech.
                    String translationKey = params.comp_919().comp_349().comp_792().comp_788();
                    // Returning here drops messages whose key contains "commands.message", so no
                    // bubble is made for them.
                    if (translationKey.contains("commands.message")) return; // Ignorer /msg
                    isThought = translationKey.contains("emote"); // Détecter /me
                } catch (Exception ignored) {}
                BubbleManager.getInstance().addBubble(sender.getId(), text, isThought);
            }
            // Tout message qui n'a pas de sender connu est ignoré (messages serveur)
        });

        WorldRenderEvents.AFTER_ENTITIES.register(BubbleRenderer::render);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            BubbleManager.getInstance().tick();

            // Checked once per tick; the command flag and the key binding each open the screen.
            if (openGuiNextTick || openGuiKey.method_1436()) {
                openGuiNextTick = false;
                client.method_1507(new SettingsScreen());
            }
        });
    }
}
