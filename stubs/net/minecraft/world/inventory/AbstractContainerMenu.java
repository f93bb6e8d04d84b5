package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's AbstractContainerMenu: slots, the carried stack, clicks and shift-clicks. */
public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /** The 27 main inventory slots, three rows of nine after the hotbar. */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, 9 + row * 9 + col, left + col * 18, top + row * 18));
            }
        }
    }

    protected void addInventoryHotbarSlots(Container inventory, int left, int top) {
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, left + col * 18, top));
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minSize);
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Called by the host each tick. */
    public void broadcastChanges() {
    }

    /** The menu closes: a carried stack goes back to the inventory, or is dropped. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.drop(carried, false);
        carried = ItemStack.EMPTY;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    /**
     * Host-side click. A plain click takes the slot's stack when nothing is carried, else puts the
     * carried stack in, or adds the slot's stack of the same item to it when the slot takes none.
     * A shift-click moves the stack again while the same item is left behind. A hotbar key (button
     * 0-8) swaps the slot with that hotbar slot. A double-click gathers the carried item from the
     * slots that allow it.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (clickType == ClickType.SWAP) {
            ItemStack hotbar = player.getInventory().getItem(button);
            ItemStack here = slot.getItem();
            if ((here.isEmpty() || slot.mayPickup(player)) && (hotbar.isEmpty() || slot.mayPlace(hotbar))) {
                player.getInventory().setItem(button, here);
                if (hotbar.isEmpty()) slot.onSwapCraft(here.getCount());
                slot.set(hotbar);
                if (!here.isEmpty()) slot.onTake(player, here);
            }
        } else if (clickType == ClickType.PICKUP_ALL) {
            for (Slot other : slots) {
                if (!carried.isEmpty() && other.hasItem() && ItemStack.isSameItem(other.getItem(), carried)
                        && other.mayPickup(player) && canTakeItemForPickAll(carried, other)) {
                    takeOntoCarried(other, player);
                }
            }
        } else if (carried.isEmpty()) {
            carried = slot.safeTake(slot.getItem().getCount(), Integer.MAX_VALUE, player);
        } else if (slot.mayPlace(carried)) {
            carried = slot.safeInsert(carried);
        } else if (ItemStack.isSameItem(slot.getItem(), carried)) {
            takeOntoCarried(slot, player);
        }
    }

    /** Adds as much of the slot's stack to the carried one as it has room for. */
    private void takeOntoCarried(Slot slot, Player player) {
        carried.grow(slot.safeTake(slot.getItem().getCount(), carried.getMaxStackSize() - carried.getCount(), player).getCount());
    }

    /** Whether a double-click may gather from the slot. */
    public boolean canTakeItemForPickAll(ItemStack carried, Slot slot) {
        return true;
    }

    /** Merges into stacks of the same item first, then into empty slots that take it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverse ? end - 1 - i : start + i);
                ItemStack here = slot.getItem();
                boolean fits = pass == 0 ? !here.isEmpty() && ItemStack.isSameItem(here, stack)
                        : here.isEmpty() && slot.mayPlace(stack);
                int before = stack.getCount();
                if (fits) moved |= slot.safeInsert(stack).getCount() < before;
            }
        }
        return moved;
    }
}
