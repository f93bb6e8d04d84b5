package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's Slot: one container slot shown at x, y in a menu. */
public class Slot {
    private final int slot;
    public final Container container;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public boolean isFake() {
        return false;
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }

    public int getMaxStackSize(ItemStack stack) {
        return stack.getMaxStackSize();
    }

    /** Takes up to amount (and max) items out of the slot. */
    public Optional<ItemStack> tryRemove(int amount, int max, Player player) {
        ItemStack taken = container.removeItem(slot, Math.min(amount, max));
        return taken.isEmpty() ? Optional.empty() : Optional.of(taken);
    }

    /** Takes as tryRemove does and tells onTake; returns what was taken, or EMPTY. */
    public ItemStack safeTake(int amount, int max, Player player) {
        Optional<ItemStack> taken = tryRemove(amount, max, player);
        taken.ifPresent(stack -> onTake(player, stack));
        return taken.orElse(ItemStack.EMPTY);
    }

    /** A hotbar swap took count items out of the slot without tryRemove. */
    protected void onSwapCraft(int count) {
    }

    public void onTake(Player player, ItemStack stack) {
        setChanged();
    }

    /** Puts as much of the stack as fits into an empty slot or onto the same item; returns the rest. */
    public ItemStack safeInsert(ItemStack stack) {
        ItemStack here = getItem();
        if (!here.isEmpty() && !ItemStack.isSameItem(here, stack)) return stack;
        int moved = Math.min(stack.getCount(), getMaxStackSize(stack) - here.getCount());
        if (moved > 0 && here.isEmpty()) {
            set(stack.split(moved));
        } else if (moved > 0) {
            here.grow(moved);
            stack.shrink(moved);
            setChanged();
        }
        return stack;
    }
}
