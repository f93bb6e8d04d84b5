package net.minecraft;

/** Stand-in for the game's ChatFormatting: the text colours the mod's tooltips use. */
public enum ChatFormatting {
    BLUE, RED
}
