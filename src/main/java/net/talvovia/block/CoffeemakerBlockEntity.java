/*
 * Holds the coffeemaker's six stacks: indices 0–3 are ingredients, 4 is the cup and 5 is
 * OUTPUT_SLOT. The stacks persist through ContainerHelper in saveAdditional and loadAdditional.
 * createMenu passes this entity to CoffeemakerMenu, which reads and changes the stacks through
 * itemAt and setItem while it brews. currentBrew asks ModRecipes.preview about the four ingredient
 * stacks and the cup item.
 */
package net.talvovia.block;

import java.util.List;

import net.talvovia.init.ModBlockEntityTypes;
import net.talvovia.init.ModItems;
import net.talvovia.machine.ModRecipes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class CoffeemakerBlockEntity extends BaseContainerBlockEntity {
    /**
     * INGREDIENT_SLOTS is a count, and the cup index is equal to it, so ingredient indices run
     * from 0 to INGREDIENT_SLOTS - 1.
     */
    public static final int INGREDIENT_SLOTS = 4;
    public static final int CUP_SLOT = 4;
    public static final int OUTPUT_SLOT = 5;
    public static final int CONTAINER_SIZE = 6;

    private NonNullList<ItemStack> items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);

    public CoffeemakerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.coffeemaker(), pos, state);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.talvovia.coffeemaker");
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return CONTAINER_SIZE;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The list is rebuilt empty before loading, so any slot missing from the saved data ends
        // up empty instead of keeping a stale stack.
        this.items = NonNullList.withSize(CONTAINER_SIZE, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.items);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, this.items);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new CoffeemakerMenu(containerId, inventory, this);
    }

    @Override
    public boolean stillValid(Player player) {
        // Defers to the vanilla helper, which checks that this block entity is still in place and
        // the player is within reach.
        return Container.stillValidBlockEntity(this, player);
    }

    // ---- Accessors used by the menu ----

    /** True if the stack is a cup the brewer accepts. */
    public static boolean isUsableCup(ItemStack cup) {
        if (cup.isEmpty()) return false;
        Item item = cup.getItem();
        // Items are compared by identity, so only these two cup items pass. An empty stack is
        // rejected before its item is read.
        return item == ModItems.MUG || item == ModItems.BLACK_GOLD_CUP;
    }

    public ModRecipes.Brew currentBrew() {
        // Ingredients are passed in slot order 0–3. With an empty cup slot, the item passed is
        // that of ItemStack.EMPTY (air).
        return ModRecipes.preview(List.of(items.get(0), items.get(1), items.get(2), items.get(3)),
                items.get(CUP_SLOT).getItem());
    }

    public ItemStack cupStack() {
        // Returns the live stack, not a copy, so shrinking it changes the container directly, as
        // craftBatch does.
        return items.get(CUP_SLOT);
    }

    public ItemStack itemAt(int slot) {
        // Also live. Callers must use setItem, not this reference, to replace a slot.
        return items.get(slot);
    }
}
