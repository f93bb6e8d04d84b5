package net.minecraft.world.inventory;

/** Stand-in for the game's ClickType: a plain click or a shift-click. */
public enum ClickType {
    PICKUP, QUICK_MOVE
}
