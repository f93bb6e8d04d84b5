package net.minecraft.world.level;

/** Stand-in for the game's LevelReader. */
public interface LevelReader extends BlockGetter {
}
