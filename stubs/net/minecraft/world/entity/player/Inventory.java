package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's player Inventory: 36 slots, the hotbar first; slot 0 is the main hand. */
public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    /**
     * Merges the stack into stacks of the same item, then into empty slots. What fits is taken
     * from the stack; false when some is left.
     */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
                ItemStack here = getItem(i);
                if (pass == 0 ? !here.isEmpty() && ItemStack.isSameItem(here, stack) : here.isEmpty()) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - here.getCount());
                    if (moved <= 0) continue;
                    if (here.isEmpty()) setItem(i, stack.split(moved));
                    else {
                        here.grow(moved);
                        stack.shrink(moved);
                    }
                }
            }
        }
        return stack.isEmpty();
    }
}
