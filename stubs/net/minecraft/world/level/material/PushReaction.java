package net.minecraft.world.level.material;

/** Stand-in for the game's PushReaction: what a piston does to the block. */
public enum PushReaction {
    DESTROY
}
