// Stand-in for the game's message type, down to its chat decoration, and a message's parameters.
package net.minecraft;

public record class_2556(class_7462 comp_792) {
    public record class_7602(class_6880<class_2556> comp_919) {
    }
}
