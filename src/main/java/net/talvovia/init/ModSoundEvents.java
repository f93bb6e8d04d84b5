/*
 * Registers four block work sound events in the game's sound-event registry and keeps them in
 * static fields, which stay null until register() has run. Each event is created with variable
 * range, so how far it carries scales with the volume it is played at.
 */
package net.talvovia.init;

import net.talvovia.Talvovia;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ModSoundEvents {
    public static SoundEvent COFFEEMAKER_WORK;
    public static SoundEvent MIXER_WORK;
    public static SoundEvent MILK_FROATHER_WORK;
    public static SoundEvent ICE_MAKER_WORK;

    private ModSoundEvents() {
    }

    public static void register() {
        COFFEEMAKER_WORK = register("block.coffeemaker.work");
        MIXER_WORK = register("block.mixer.work");
        MILK_FROATHER_WORK = register("block.milk_froather.work");
        ICE_MAKER_WORK = register("block.ice_maker.work");
    }

    /**
     * Builds the id under the mod namespace via Talvovia.id and uses that same id as both the
     * registry key and the sound's location.
     */
    private static SoundEvent register(String path) {
        Identifier id = Talvovia.id(path);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
