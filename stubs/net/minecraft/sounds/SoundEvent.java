package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's SoundEvent: a sound named by its id. */
public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }
}
