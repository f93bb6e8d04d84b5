package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's ItemUtils: swapping a used-up held item for what it was filled into. */
public final class ItemUtils {
    private ItemUtils() {}

    public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack filled) {
        return createFilledResult(held, player, filled, true);
    }

    /**
     * One held item is used up. If none remain, the result goes to the hand; otherwise it goes to
     * the inventory (dropped when full) and the rest of the held stack stays in hand.
     */
    public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack filled, boolean preventDuplicates) {
        held.shrink(1);
        if (held.isEmpty()) {
            return filled;
        }
        if (!player.getInventory().add(filled)) {
            player.drop(filled, false);
        }
        return held;
    }
}
