package net.talvovia.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Base comune per le mini-macchine: qualche slot di ingresso, ZERO slot di
 * uscita (l'output non occupa mai una slot della macchina, finisce diretto
 * nell'inventario del giocatore) e una regola di conversione definita in
 * {@link #craftPlan()}.
 *
 * La regola concreta la porta la sotto-classe che implementa
 * {@link #craftPlan()}: dal contenuto della macchina dice quanto si crafta,
 * quali item si ritirano e quali si restituiscono ({@code returns}: per
 * esempio il secchio vuoto).
 *
 * Il menu mostra l'uscita come preview calcolato dal contenuto delle slot,
 * senza DataSlot.
 */
public abstract class MiniMachineBlockEntity extends BaseContainerBlockEntity {

    /** Quante slot di ingresso ha questa macchina. */
    public abstract int ingredientSlots();

    private NonNullList<ItemStack> items;

    protected MiniMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // This calls ingredientSlots() on the subclass before the subclass's own fields are set.
        // Implementations must return a constant that depends on no instance field.
        this.items = NonNullList.withSize(ingredientSlots(), ItemStack.EMPTY);
    }

    /** Etichetta di default (lang key) usata nella GUI. */
    @Override
    protected abstract Component getDefaultName();

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        // The replacement list should keep ingredientSlots() entries, since count, spread and
        // itemAt index it by slot.
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        // Only ingredient slots exist. The output is never part of the container, so it is neither
        // saved nor counted in the size.
        return ingredientSlots();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The list is rebuilt before loading, so slots absent from the saved data come back empty
        // instead of keeping previous stacks.
        this.items = NonNullList.withSize(ingredientSlots(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.items);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, this.items);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return createMenuFor(containerId, inventory);
    }

    /** Il menu concreto (varia per macchina). */
    protected abstract AbstractContainerMenu createMenuFor(int containerId, Inventory inventory);

    @Override
    public boolean stillValid(Player player) {
        // Uses the standard block-entity validity check from Container.
        return Container.stillValidBlockEntity(this, player);
    }

    /**
     * La ricetta di questa macchina: dato il contenuto attuale delle slot,
     * {@code null} se non c'e' niente da craftare, altrimenti un
     * {@link MiniMachineCraft.Batch} che dice uscita, quantita', item ritirati
     * e item restituiti.
     *
     * E' la SOLA fonte di verita' sia per il preview della GUI sia per il take
     * quando il giocatore clicca l'output o fa shift-click: cosi' preview e
     * risultato non possono mai divergere.
     */
    public abstract MiniMachineCraft.Batch craftPlan();

    /** Item in una slot di ingresso. */
    public ItemStack itemAt(int slot) {
        // There is no bounds check, so slot must be in 0..ingredientSlots()-1. This returns the
        // live stack from the list, which craftBatch shrinks in place.
        return this.items.get(slot);
    }

}
