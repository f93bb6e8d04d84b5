package net.minecraft.util.datafix;

/** Stand-in for the game's DataFixTypes: the stand-in upgrades no data, it only names the kind. */
public enum DataFixTypes {
    LEVEL
}
