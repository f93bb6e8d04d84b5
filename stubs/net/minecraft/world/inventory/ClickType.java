package net.minecraft.world.inventory;

/** Stand-in for the game's ClickType: a plain click, a shift-click, a hotbar key or a double-click. */
public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, PICKUP_ALL
}
