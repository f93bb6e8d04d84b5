package net.minecraft.sounds;

/** Stand-in for the game's SoundSource: the volume channel a sound plays on. */
public enum SoundSource {
    BLOCKS
}
