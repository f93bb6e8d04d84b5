package net.minecraft.world;

/** Stand-in for the game's InteractionResult: an interaction succeeded, failed, or passes on. */
public enum InteractionResult {
    SUCCESS, FAIL, PASS
}
