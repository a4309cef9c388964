// Stand-in for a message type's decoration: its translation key.
package net.minecraft;

/**
 * The game's decoration also holds parameters and a style.
 */
public record class_7462(String comp_788) {
}
