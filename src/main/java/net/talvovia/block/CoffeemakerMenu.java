/*
 * Drives the coffeemaker screen. The server constructor wraps the block entity. The client
 * constructor uses a blank six-slot SimpleContainer that slot sync fills, and it has no entity.
 * Menu slots 0–3 are ingredients and 4 is the cup. Slot 5 is a CraftSlot backed by the one-element
 * result list rather than by the machine. The player inventory follows from index 6. On the
 * server, broadcastChanges recomputes the preview before syncing. Taking from the output, by
 * click, shift-click or hotbar swap, runs craftBatch. craftBatch consumes ingredients and cups,
 * returns emptied containers to the player and reports progression.
 */
package net.talvovia.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.talvovia.Talvovia;
import net.talvovia.advancement.TalvoviaProgression;
import net.talvovia.init.ModItems;
import net.talvovia.machine.ModRecipes;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Coffeemaker UI: four ingredient slots, a cup slot and an output slot. The
 * output (slot 5) is a CraftSlot that shows a preview and brews the batch
 * when taken.
 */
public class CoffeemakerMenu extends AbstractContainerMenu {
    /**
     * Menu index of the CraftSlot. It is unrelated to the machine's own index 5, which the menu
     * never binds to a slot.
     */
    public static final int OUTPUT_SLOT_INDEX = 5;
    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 176;

    /**
     * Horizontal positions of the four ingredient slots, indexed by slot number. All of them share
     * ROW_Y.
     */
    private static final int[] INGREDIENT_X = {20, 38, 56, 74};
    private static final int CUP_X = 98;
    private static final int OUTPUT_X = 134;
    private static final int ROW_Y = 50;
    private static final int PLAYER_INV_Y = 94;
    private static final int HOTBAR_Y = 152;
    /**
     * The six machine-side slots come first, so index 6 is the first player-inventory slot, the
     * target range for shift-clicks out of the machine.
     */
    static final int PLAYER_INV_FIRST_SLOT = 6;

    /**
     * Null in the client constructor, so every method that touches the entity checks for null
     * first.
     */
    private final CoffeemakerBlockEntity entity;
    private final Container machine;

    /** Preview of the output slot, recomputed from the machine contents. */
    private final NonNullList<ItemStack> result = NonNullList.withSize(1, ItemStack.EMPTY);

    /** Item → the container it leaves behind when consumed (glass cup, bowl, glass bottle, mug). */
    private static final Map<Item, Item> EXTRACTED_CONTAINER = new HashMap<>();
    static {
        // craftBatch looks up each consumed ingredient here and gives back one mapped container
        // per unit. For example, consuming 3 MILK_CUP yields 3 GLASS_CUP. Ingredients without an
        // entry give nothing back.
        EXTRACTED_CONTAINER.put(ModItems.MILK_CUP,           ModItems.GLASS_CUP);
        EXTRACTED_CONTAINER.put(ModItems.MILK_FOAM_CUP,      ModItems.GLASS_CUP);
        EXTRACTED_CONTAINER.put(ModItems.APPLE_JUICE,        ModItems.GLASS_CUP);
        EXTRACTED_CONTAINER.put(ModItems.WHIPPED_CREAM_BOWL, Items.BOWL);
        EXTRACTED_CONTAINER.put(ModItems.SUGAR_SYRUP_BOTTLE,      Items.GLASS_BOTTLE);
        EXTRACTED_CONTAINER.put(ModItems.CARAMEL_BOTTLE,          Items.GLASS_BOTTLE);
        EXTRACTED_CONTAINER.put(ModItems.CHOCOLATE_SYRUP_BOTTLE,  Items.GLASS_BOTTLE);
        // Brewed coffees can be ingredients themselves, and they hand back the mug they came in.
        EXTRACTED_CONTAINER.put(ModItems.ESPRESSO,         ModItems.MUG);
        EXTRACTED_CONTAINER.put(ModItems.AMERICANO,        ModItems.MUG);
        EXTRACTED_CONTAINER.put(ModItems.DOUBLE_ESPRESSO,  ModItems.MUG);
    }

    /** Constructor backed by the block entity. */
    public CoffeemakerMenu(int containerId, Inventory inv, CoffeemakerBlockEntity be) {
        // Server side: startOpen registers the viewer and is paired with stopOpen in removed. The
        // preview is computed before the first sync, so the output shows at once.
        super(Talvovia.COFFEEMAKER_MENU, containerId);
        this.entity = be;
        this.machine = be;
        be.startOpen(inv.player);
        layout(be, inv);
        if (!inv.player.level().isClientSide()) {
            refreshOutput();
        }
    }

    /** Client constructor for default networking path (no BE reference). */
    public CoffeemakerMenu(int containerId, Inventory inv) {
        // No startOpen and no preview computation here, because the entity is null. The client
        // only shows what the server syncs.
        this(containerId, inv, null, new SimpleContainer(CoffeemakerBlockEntity.CONTAINER_SIZE));
    }

    private CoffeemakerMenu(int containerId, Inventory inv, CoffeemakerBlockEntity be, Container machineContainer) {
        super(Talvovia.COFFEEMAKER_MENU, containerId);
        this.entity = be;
        this.machine = machineContainer;
        layout(machineContainer, inv);
    }

    private void layout(Container machine, Inventory inv) {
        // Fails if the container has fewer than six slots. The client SimpleContainer is sized
        // from CONTAINER_SIZE to pass this check.
        checkContainerSize(machine, CoffeemakerBlockEntity.CONTAINER_SIZE);

        // The order of addSlot calls fixes the menu indices that quickMoveStack relies on: 0–3,
        // then 4, then 5, then the player slots.
        for (int i = 0; i < CoffeemakerBlockEntity.INGREDIENT_SLOTS; i++) {
            addSlot(new Slot(machine, i, INGREDIENT_X[i], ROW_Y));
        }
        addSlot(new Slot(machine, CoffeemakerBlockEntity.CUP_SLOT, CUP_X, ROW_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return CoffeemakerBlockEntity.isUsableCup(stack);
            }
        });

        addSlot(new CraftSlot(OUTPUT_X, ROW_Y));

        addStandardInventorySlots(inv, 8, PLAYER_INV_Y);
        addInventoryHotbarSlots(inv, 8, HOTBAR_Y);
    }

    @Override
    public boolean stillValid(Player player) {
        // Always false when no block entity is attached.
        return entity != null && entity.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        // The preview is cleared before the menu shuts. It is never a real item, so nothing is
        // given back for it.
        this.result.set(0, ItemStack.EMPTY);
        super.removed(player);
        if (entity != null) {
            entity.stopOpen(player);
        }
    }

    @Override
    public void broadcastChanges() {
        // Only the server recomputes. The client receives the preview through the CraftSlot sync
        // that super.broadcastChanges performs.
        if (entity != null && entity.getLevel() != null && !entity.getLevel().isClientSide()) {
            refreshOutput();
        }
        super.broadcastChanges();
    }

    /** The current single-batch result (for the renderer / vanilla slot sync). */
    ItemStack resultPreview() {
        return this.result.get(0);
    }

    private void refreshOutput() {
        if (entity == null) return;
        ItemStack cur = result.get(0);
        ItemStack next = computePreviewStack();
        // An equal non-empty preview is left untouched. An empty result is always rewritten, so
        // clearing result and then calling this forces a fresh computation.
        if (ItemStack.matches(cur, next) && !cur.isEmpty()) return;
        result.set(0, next);
    }

    /** Preview of the batch the current contents would brew, capped by the cup count. */
    private ItemStack computePreviewStack() {
        ItemStack cup = entity.itemAt(CoffeemakerBlockEntity.CUP_SLOT);
        if (!CoffeemakerBlockEntity.isUsableCup(cup)) return ItemStack.EMPTY;
        ModRecipes.Plan plan = ModRecipes.plan(
                List.of(entity.itemAt(0), entity.itemAt(1), entity.itemAt(2), entity.itemAt(3)),
                cup.getItem());
        if (plan == null) return ItemStack.EMPTY;
        int n = Math.min(plan.count(), Math.min(cup.getCount(), 64));
        return n <= 0 ? ItemStack.EMPTY : new ItemStack(plan.output(), n);
    }

    /** Brews as many drinks as the cups and ingredients allow, consuming them. */
    private ItemStack craftBatch(Player player) {
        if (entity == null) return ItemStack.EMPTY;
        ItemStack cup = entity.itemAt(CoffeemakerBlockEntity.CUP_SLOT);
        if (!CoffeemakerBlockEntity.isUsableCup(cup)) return ItemStack.EMPTY;
        ModRecipes.Plan plan = ModRecipes.plan(
                List.of(entity.itemAt(0), entity.itemAt(1), entity.itemAt(2), entity.itemAt(3)),
                cup.getItem());
        // Bails out with EMPTY when there is no usable cup, no plan or a non-positive plan count,
        // leaving the slots untouched.
        if (plan == null || plan.count() <= 0) return ItemStack.EMPTY;
        int n = Math.min(plan.count(), cup.getCount());

        // Shrink the batch to what the available ingredients can cover.
        int viable = n;
        for (var need : plan.needs().entrySet()) {
            int avail = ingredientCount(need.getKey());
            viable = Math.min(viable, avail / Math.max(1, need.getValue()));
        }
        if (viable <= 0) return ItemStack.EMPTY;
        n = viable;

        Map<Item, Integer> toReturn = new HashMap<>();
        for (var need : plan.needs().entrySet()) {
            // Removes need × n of each item and records what was actually taken in toReturn, keyed
            // by ingredient.
            removeIngredient(need.getKey(), need.getValue() * n, toReturn);
        }
        // One cup is used per drink. If the slot holds n or fewer, it is replaced with EMPTY
        // rather than shrunk.
        if (cup.getCount() <= n) entity.setItem(CoffeemakerBlockEntity.CUP_SLOT, ItemStack.EMPTY);
        else cup.shrink(n);
        // Marks the entity dirty so that the changed slots are saved.
        entity.setChanged();

        // Give back the empty containers of consumed ingredients (drop if full).
        for (var e : toReturn.entrySet()) {
            Item emptyContainer = EXTRACTED_CONTAINER.get(e.getKey());
            if (emptyContainer != null) {
                int count = e.getValue();
                // Returns are split into stacks of at most the container's max size. Example: 70
                // returns with a max of 64 give one stack of 64 and one of 6.
                int max = new ItemStack(emptyContainer).getMaxStackSize();
                while (count > 0) {
                    int give = Math.min(count, max);
                    count -= give;
                    giveToInventory(player, new ItemStack(emptyContainer, give));
                }
            }
        }
        // Progression is only reported for server players, so client-side calls skip it.
        if (player instanceof ServerPlayer sp) {
            TalvoviaProgression.onCoffeeMade(sp, plan.output());
        }
        return new ItemStack(plan.output(), n);
    }

    /**
     * Sums the item across all four slots, so a stack split over slots counts as one pool.
     */
    private int ingredientCount(Item item) {
        int s = 0;
        for (int i = 0; i < CoffeemakerBlockEntity.INGREDIENT_SLOTS; i++) {
            ItemStack st = entity.itemAt(i);
            if (!st.isEmpty() && st.getItem() == item) s += st.getCount();
        }
        return s;
    }

    private void removeIngredient(Item item, int toRemove, Map<Item, Integer> consumedTracker) {
        if (toRemove <= 0) return;
        int remain = toRemove;
        // Takes from the lowest slot first and stops once the full amount is removed or the slots
        // run out.
        for (int i = 0; i < CoffeemakerBlockEntity.INGREDIENT_SLOTS && remain > 0; i++) {
            ItemStack st = entity.itemAt(i);
            if (st.isEmpty() || st.getItem() != item) continue;
            int take = Math.min(st.getCount(), remain);
            if (st.getCount() <= take) entity.setItem(i, ItemStack.EMPTY);
            else st.shrink(take);
            remain -= take;
            consumedTracker.merge(item, take, Integer::sum);
        }
    }

    private void giveToInventory(Player player, ItemStack stack) {
        // Whatever Inventory.add cannot place stays in the stack and is dropped at the player.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift+click on the output = one-shot craft, result goes to the inventory.
        if (index == OUTPUT_SLOT_INDEX) {
            // Brewing only happens on the server. Both sides return EMPTY, so a single shift-click
            // brews once and puts the batch straight into the inventory.
            if (!player.level().isClientSide()) {
                ItemStack made = craftBatch(player);
                // Clearing the result before refreshOutput makes it recompute the preview from
                // what is left.
                result.set(0, ItemStack.EMPTY);
                if (!made.isEmpty()) {
                    giveToInventory(player, made);
                }
                refreshOutput();
            }
            return ItemStack.EMPTY;
        }

        Slot slot = this.getSlot(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack copy = slot.getItem().copy();
        boolean moved;
        // Machine slots send their items to the player inventory, trying from the end first
        // because the last argument is true.
        if (index >= 0 && index < CoffeemakerBlockEntity.CONTAINER_SIZE) {
            moved = this.moveItemStackTo(copy, PLAYER_INV_FIRST_SLOT, this.slots.size(), true);
        } else if (isCup(slot.getItem())) {
            moved = this.moveItemStackTo(copy, CoffeemakerBlockEntity.CUP_SLOT, OUTPUT_SLOT_INDEX, false);
        } else {
            if (slot.getItem().isEmpty()) return ItemStack.EMPTY;
            moved = this.moveItemStackTo(copy, 0, CoffeemakerBlockEntity.INGREDIENT_SLOTS, false);
        }
        if (moved) {
            // After the move, copy holds the leftover. The source slot takes that leftover, or
            // EMPTY if everything moved.
            if (copy.isEmpty()) slot.set(ItemStack.EMPTY);
            else slot.set(copy);
            return slot.getItem().copy();
        }
        return ItemStack.EMPTY;
    }

    private static boolean isCup(ItemStack st) {
        return CoffeemakerBlockEntity.isUsableCup(st);
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // A double-click gathers from real slots only; it never brews from the preview.
        return !(slot instanceof CraftSlot) && super.canTakeItemForPickAll(stack, slot);
    }

    /** Output slot backed by the menu's `result` list; taking from it brews the batch. */
    private class CraftSlot extends Slot {
        /**
         * The index is handed to an inert container. Every read or write of the preview goes
         * through the overrides below and the result list.
         */
        CraftSlot(int x, int y) { super(new TransientSlotContainer(), OUTPUT_SLOT_INDEX, x, y); }

        @Override public boolean mayPlace(ItemStack stack) { return false; }
        @Override public boolean isFake() { return true; }
        @Override public boolean hasItem() { return !result.get(0).isEmpty(); }
        @Override public ItemStack getItem() { return result.get(0); }
        @Override public void set(ItemStack stack) { result.set(0, stack); }
        /**
         * The limit comes from the item's own maximum, not from the container.
         */
        @Override public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }

        /** Set by a hotbar swap, which takes the preview itself without tryRemove. */
        private boolean swapped;

        /**
         * The server brews and hands back the batch. The client clears its copy and waits for the
         * synced result. Example: a preview of 6 with room for only 4 in the held stack is refused
         * without brewing.
         */
        @Override
        public Optional<ItemStack> tryRemove(int amount, int max, Player player) {
            // A batch larger than the room in the held stack is not taken.
            if (result.get(0).isEmpty() || result.get(0).getCount() > max) return Optional.empty();
            if (player.level().isClientSide()) {
                result.set(0, ItemStack.EMPTY);
                return Optional.empty();
            }
            // Brewing happens on removal. amount is ignored, so the whole batch is taken at once.
            ItemStack made = craftBatch(player);
            // Ingredients can fall short of the preview. Nothing is then given, and the preview is
            // recomputed.
            if (made.isEmpty()) {
                result.set(0, ItemStack.EMPTY);
                refreshOutput();
                return Optional.empty();
            }
            // Cleared before refreshOutput so that the next preview is computed afresh.
            result.set(0, ItemStack.EMPTY);
            refreshOutput();
            return Optional.of(made);
        }

        @Override
        protected void onSwapCraft(int count) {
            // The flag set here is read and cleared in onTake.
            swapped = true;
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            // The preview is cleared on both sides. Only the server brews and recomputes.
            result.set(0, ItemStack.EMPTY);
            if (!player.level().isClientSide()) {
                // The swapped preview now in the hotbar becomes the batch that is brewed.
                if (swapped) stack.setCount(craftBatch(player).getCount());
                refreshOutput();
            }
            // Reset so that a later take does not resize its stack.
            swapped = false;
        }
    }

    /** Inert container backing the CraftSlot; it never holds anything. */
    private static final class TransientSlotContainer implements Container {
        /**
         * Reports one permanently empty slot and discards writes, so nothing taken from the
         * CraftSlot's container ever yields an item.
         */
        @Override public int getContainerSize() { return 1; }
        @Override public boolean isEmpty() { return true; }
        @Override public ItemStack getItem(int i) { return ItemStack.EMPTY; }
        @Override public ItemStack removeItem(int i, int amount) { return ItemStack.EMPTY; }
        @Override public ItemStack removeItemNoUpdate(int i) { return ItemStack.EMPTY; }
        @Override public void setItem(int i, ItemStack stack) {}
        @Override public void setChanged() {}
        @Override public boolean stillValid(Player player) { return true; }
        @Override public void clearContent() {}
    }
}
