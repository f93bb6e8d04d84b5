package net.talvovia.block;

import net.talvovia.init.ModBlockEntityTypes;
import net.talvovia.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Il montaggione (Milk Froather): metti dentro delle {@link ModItems#MILK_CUP}
 * e ricevi altrettante {@link ModItems#MILK_FOAM_CUP}, fino a uno stack di
 * uscita per volta. Una sola slot di ingresso.
 */
public class MilkFroatherBlockEntity extends MiniMachineBlockEntity {
    /**
     * MilkFroatherMenu passes this count too, and the menu checks the container size against it.
     */
    public static final int INGREDIENT_SLOTS = 1;

    private static final Item IN = ModItems.MILK_CUP;
    private static final Item OUT = ModItems.MILK_FOAM_CUP;

    public MilkFroatherBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.milkFroather(), pos, state);
    }

    @Override
    public int ingredientSlots() {
        return INGREDIENT_SLOTS;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.talvovia.milk_froather");
    }

    @Override
    protected AbstractContainerMenu createMenuFor(int containerId, Inventory inventory) {
        return new MilkFroatherMenu(containerId, inventory, this);
    }

    @Override
    public MiniMachineCraft.Batch craftPlan() {
        // Capped at one output stack. For example, 40 milk cups with a foam-cup max stack of 16
        // plan 16 now and leave 24 for the next take.
        int want = Math.min(MiniMachineCraft.count(this, IN),
                MiniMachineCraft.outputStack(OUT));
        // Null means nothing to craft, so the menu shows an empty preview.
        if (want <= 0) return null;
        return MiniMachineCraft.Batch.of(OUT, want,
                MiniMachineCraft.spread(this, IN, want));
    }
}
