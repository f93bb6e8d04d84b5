package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/** Stand-in for the game's SoundType: how loud and high a block sounds, and its place sound. */
public final class SoundType {
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, place("wood"));
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, place("stone"));
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, place("metal"));
    public static final SoundType DECORATED_POT = new SoundType(1.0F, 1.0F, SoundEvents.DECORATED_POT_PLACE);

    /**
     * Only volume, pitch and the place sound are kept here, while the game's sound type also
     * carries break, step, hit and fall sounds.
     */
    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound;

    private SoundType(float volume, float pitch, SoundEvent placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    private static SoundEvent place(String material) {
        return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", "block." + material + ".place"));
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
