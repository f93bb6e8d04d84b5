/*
 * Holds the namespace and the four JEI recipe-type ids, one per machine, which TalvoviaJeiPlugin
 * turns into recipe types.
 */
package net.talvovia.jei;

import net.minecraft.resources.Identifier;

public final class TalvoviaJeiConstants {
    public static final String MOD_ID = "talvovia";

    private TalvoviaJeiConstants() {
    }

    public static final Identifier COFFEEMAKER = id("jei/coffeemaker");
    public static final Identifier MIXER = id("jei/mixer");
    public static final Identifier MILK_FROATHER = id("jei/milk_froather");
    public static final Identifier ICE_MAKER = id("jei/ice_maker");

    /**
     * Every id is MOD_ID plus a jei/ path, so MIXER is talvovia:jei/mixer.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
