package net.minecraft.core.cauldron;

/** Stand-in for the game's cauldron interactions; the stand-in dispatches none of its own. */
public interface CauldronInteraction {
    /** An item-to-interaction table; the stand-in keeps it empty. */
    class Dispatcher {
    }
}
