/*
 * Unlike the game's Stats, these stat types and custom stat ids are created without being
 * registered anywhere.
 */
package net.minecraft.stats;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** Stand-in for the game's Stats: the statistics the mod counts or resets. */
public final class Stats {
    public static final StatType<Identifier> CUSTOM = new StatType<>();
    public static final StatType<Item> ITEM_USED = new StatType<>();

    public static final Identifier FILL_CAULDRON = Identifier.fromNamespaceAndPath("minecraft", "fill_cauldron");
    public static final Identifier USE_CAULDRON = Identifier.fromNamespaceAndPath("minecraft", "use_cauldron");
    public static final Identifier TIME_SINCE_REST = Identifier.fromNamespaceAndPath("minecraft", "time_since_rest");

    private Stats() {}
}
