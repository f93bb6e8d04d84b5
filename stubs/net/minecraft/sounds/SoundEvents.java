/*
 * Registers each listed vanilla sound once, when the class loads, as a variable-range event under
 * its minecraft: id.
 */
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Stand-in for the game's vanilla sounds that the mod plays, registered under minecraft:. */
public final class SoundEvents {
    public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");
    public static final SoundEvent BOTTLE_EMPTY = register("item.bottle.empty");
    public static final SoundEvent BOTTLE_FILL = register("item.bottle.fill");
    public static final SoundEvent DECORATED_POT_PLACE = register("block.decorated_pot.place");

    private SoundEvents() {}

    private static SoundEvent register(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
