package net.talvovia.block;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Base comune per i menu delle mini-macchine:
 * {@code [slot ingresso × N] [⬆ preview output — finto] [player inv] [hotbar]}.
 *
 * L'output NON e' una slot "vera" della macchina: e' una {@link CraftSlot}
 * virtuale alimentata dal BE (preview). L'uscita appare SOLO nella GUI, e al
 * take (click o shift-click) la macchina scala gli input e consegna l'output
 * DIRETTAMENTE nell'inventario del giocatore
 * ({@link net.minecraft.world.entity.player.Player#drop} se non c'e' spazio).
 *
 * Niente DataSlot: il preview e' calcolato server-side nel
 * {@link #broadcastChanges()} dal BE.
 */
public abstract class MiniMachineMenu extends AbstractContainerMenu {
    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 176;

    /** Riga unica: ingredienti e output sullo stesso livello. */
    public static final int ROW_Y = 50;

    /** Una sola slot: input centrato, output alla destra adiacente. */
    public static final int SINGLE_INPUT_X = 55;
    public static final int SINGLE_OUTPUT_X = 103;

    /** Due slot in coppia, output subito a destra. */
    public static final int INPUT0_X = 46;
    public static final int INPUT1_X = 64;
    public static final int DOUBLE_OUTPUT_X = 112;

    /** Posizione verticale di inventario e hotbar del giocatore. */
    private static final int PLAYER_INV_Y = 94;
    private static final int HOTBAR_Y = 152;

    private final int inputSlots;
    /**
     * Input slots are added first, so the preview slot lands at index inputSlots and the player
     * inventory starts at inputSlots + 1.
     */
    private final int outputSlotIndex;

    private final MiniMachineBlockEntity entity;
    private final Container machine;
    /** Slot d'output "finta" mostrata in GUI: un solo item di preview. */
    private final NonNullList<ItemStack> result = NonNullList.withSize(1, ItemStack.EMPTY);

    /** Client-side. */
    protected MiniMachineMenu(MenuType<?> type, int containerId, Inventory inv, int inputSlots) {
        super(type, containerId);
        this.entity = null;
        this.inputSlots = inputSlots;
        this.outputSlotIndex = inputSlots;
        // The client has no block entity, so it gets a local container of the same size whose
        // contents arrive through menu sync.
        this.machine = new SimpleContainer(inputSlots);
        layout(inv);
    }

    /** Server-side, apertura dal mondo. */
    protected MiniMachineMenu(MenuType<?> type, int containerId, Inventory inv,
                              MiniMachineBlockEntity be, int inputSlots) {
        super(type, containerId);
        this.entity = be;
        this.inputSlots = inputSlots;
        this.outputSlotIndex = inputSlots;
        this.machine = be;
        // Paired with stopOpen in removed().
        be.startOpen(inv.player);
        layout(inv);
        // The preview is computed only on the server, and the client receives it through normal
        // slot sync.
        if (!inv.player.level().isClientSide()) {
            refreshOutput();
        }
    }

    private int[] inputXs() {
        // inputSlots must be 1 or 2 with items. layout reads xs[i] for every input slot, and only
        // two positions exist.
        if (inputSlots == 1) {
            return new int[]{SINGLE_INPUT_X};
        } else if (inputSlots >= 2) {
            return new int[]{INPUT0_X, INPUT1_X};
        }
        return new int[0];
    }

    private int outputX() {
        return inputSlots >= 2 ? DOUBLE_OUTPUT_X : SINGLE_OUTPUT_X;
    }

    private void layout(Inventory inv) {
        int[] xs = inputXs();
        // Throws if the container has fewer slots than inputSlots.
        checkContainerSize(machine, inputSlots);

        for (int i = 0; i < inputSlots; i++) {
            this.addSlot(new Slot(machine, i, xs[i], ROW_Y));
        }
        // Added right after the inputs so its index equals outputSlotIndex.
        this.addSlot(new CraftSlot(outputX(), ROW_Y));

        this.addStandardInventorySlots(inv, 8, PLAYER_INV_Y);
        this.addInventoryHotbarSlots(inv, 8, HOTBAR_Y);
    }

    @Override
    public boolean stillValid(Player player) {
        // Only a menu bound to a block entity can stay valid.
        return entity != null && entity.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        // The preview is never a real item, so closing just discards it.
        this.result.set(0, ItemStack.EMPTY);
        super.removed(player);
        if (entity != null) {
            entity.stopOpen(player);
        }
    }

    @Override
    public void broadcastChanges() {
        // Refreshing before super means a changed preview goes out in the same broadcast. Input
        // changes from any source are reflected here.
        if (entity != null && entity.getLevel() != null && !entity.getLevel().isClientSide()) {
            refreshOutput();
        }
        super.broadcastChanges();
    }

    // ── Preview (slot output virtuale) ──────────────────────────────────

    /** Aggiorna il preview solo quando cambia. */
    private void refreshOutput() {
        if (entity == null) return;
        ItemStack cur = result.get(0);
        ItemStack next = computePreviewStack();
        // Skips only when the preview is unchanged and non-empty. An empty preview is always
        // rewritten.
        if (ItemStack.matches(cur, next) && !cur.isEmpty()) return;
        result.set(0, next);
    }

    /** Output "fantasma": cosa verra' fuori al prossimo take (per mostrarlo in GUI). */
    private ItemStack computePreviewStack() {
        MiniMachineCraft.Batch plan = entity.craftPlan();
        // Zero or negative units are treated like no plan.
        if (plan == null || plan.units() <= 0) return ItemStack.EMPTY;
        return new ItemStack(plan.output(), plan.units());
    }

    /**
     * Tenta di craftare un lotto. Scala gli input dal BE, consegna gli item
     * restituiti e ritorna lo stack da consegnare, oppure
     * {@link ItemStack#EMPTY} se non c'e' niente da craftare.
     * Da chiamare solo sul server.
     */
    private ItemStack craftBatch(Player player) {
        if (entity == null) return ItemStack.EMPTY;
        MiniMachineCraft.Batch plan = entity.craftPlan();
        if (plan == null || plan.units() <= 0) return ItemStack.EMPTY;

        int[] take = plan.take();
        // Bounded by both lengths, so extra entries in take are ignored.
        for (int i = 0; i < take.length && i < inputSlots; i++) {
            int t = take[i];
            if (t <= 0) continue;
            ItemStack st = entity.itemAt(i);
            // When the whole stack is used, the slot is replaced with EMPTY. Otherwise the live
            // stack shrinks in place and the entity must be marked changed.
            if (st.getCount() <= t) {
                entity.setItem(i, ItemStack.EMPTY);
            } else {
                st.shrink(t);
                entity.setChanged();
            }
        }
        entity.setChanged();

        for (Map.Entry<Item, Integer> e : plan.returns().entrySet()) {
            int count = e.getValue();
            // Returned items are split into stacks of at most max. With a max of 16, for example,
            // 20 items go out as 16 + 4.
            int max = new ItemStack(e.getKey()).getMaxStackSize();
            while (count > 0) {
                int give = Math.min(count, max);
                count -= give;
                giveToInventory(player, new ItemStack(e.getKey(), give));
            }
        }

        return new ItemStack(plan.output(), plan.units());
    }

    /** Inserisce stack nell'inventario del giocatore o lo butta a terra se pieno. */
    private void giveToInventory(Player player, ItemStack stack) {
        // If the inventory cannot take the whole stack, what remains of it is dropped at the
        // player.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // A shift-click on the preview crafts exactly one batch. It always returns EMPTY so the
        // shift-click does not repeat.
        if (index == this.outputSlotIndex) {
            if (!player.level().isClientSide()) {
                ItemStack made = craftBatch(player);
                // Cleared before delivery so the following refresh recomputes from the reduced
                // inputs.
                result.set(0, ItemStack.EMPTY);
                if (!made.isEmpty()) giveToInventory(player, made);
                refreshOutput();
            }
            return ItemStack.EMPTY;
        }

        Slot slot = this.getSlot(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack copy = slot.getItem().copy();
        int playerFirst = inputSlots + 1;
        boolean moved;
        if (index >= 0 && index < inputSlots) {
            // Items in the machine go to the player's inventory and hotbar, filled from the last
            // slot backwards.
            moved = moveItemStackTo(copy, playerFirst, this.slots.size(), true);
        } else {
            // Items from the player only ever go to the input slots, never to the preview slot.
            moved = moveItemStackTo(copy, 0, inputSlots, false);
        }
        if (!moved) return ItemStack.EMPTY;

        // moveItemStackTo reduced copy to whatever did not fit.
        if (copy.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.set(copy);
        }
        return slot.getItem().copy();
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // A double-click gathers from real slots only; it never crafts from the preview.
        return !(slot instanceof CraftSlot) && super.canTakeItemForPickAll(stack, slot);
    }

    // ── Output slot virtuale ─────────────────────────────────────────────

    /** Slot "fake": NON accetta deposito, mostra il preview, consegna al click. */
    private class CraftSlot extends Slot {
        CraftSlot(int x, int y) {
            // Each preview slot gets its own empty container, because what it shows lives in
            // result.
            super(new TransientSlotContainer(), 0, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public boolean isFake() {
            return true;
        }

        @Override
        public boolean hasItem() {
            return !result.get(0).isEmpty();
        }

        @Override
        public ItemStack getItem() {
            return result.get(0);
        }

        @Override
        public void set(ItemStack stack) {
            result.set(0, stack);
        }

        @Override
        public int getMaxStackSize(ItemStack stack) {
            // Uses the stack's own limit so a full-stack batch can be displayed.
            return stack.getMaxStackSize();
        }

        /** Set by a hotbar swap, which takes the preview itself without tryRemove. */
        private boolean swapped;

        @Override
        public Optional<ItemStack> tryRemove(int amount, int max, Player player) {
            // A batch larger than the room in the held stack is not taken.
            if (result.get(0).isEmpty() || result.get(0).getCount() > max) return Optional.empty();
            // The client only clears its preview. The craft and the delivered stack come from the
            // server.
            if (player.level().isClientSide()) {
                result.set(0, ItemStack.EMPTY);
                return Optional.empty();
            }
            // Crafts from craftPlan at take time, so the result matches the inputs present now and
            // not an older preview.
            ItemStack made = craftBatch(player);
            if (made.isEmpty()) {
                result.set(0, ItemStack.EMPTY);
                refreshOutput();
                return Optional.empty();
            }
            // Clear, then refresh, so the preview shows the next batch.
            result.set(0, ItemStack.EMPTY);
            refreshOutput();
            return Optional.of(made);
        }

        @Override
        protected void onSwapCraft(int count) {
            swapped = true;
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            // After a take, the next preview is recomputed only on the server.
            result.set(0, ItemStack.EMPTY);
            if (!player.level().isClientSide()) {
                // The swapped preview now in the hotbar becomes the batch that is crafted.
                if (swapped) stack.setCount(craftBatch(player).getCount());
                refreshOutput();
            }
            swapped = false;
        }
    }

    /** No-op Container per soddisfare la firma di Slot senza salvare nulla. */
    private static final class TransientSlotContainer implements Container {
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
