/*
 * Configures the ice maker on top of MiniMachineBlockEntity: one ingredient slot, its own name and
 * menu, and a craftPlan that turns water buckets into ice. craftPlan counts the buckets, limits
 * them to as many as one output stack can hold, and builds a Batch. The Batch holds the ice count,
 * the buckets to take from the slots and the empty buckets to return.
 */
package net.talvovia.block;

import net.talvovia.init.ModBlockEntityTypes;
import net.talvovia.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

/** Ice machine: 1 water_bucket -> 8 ice (empty bucket returned). */
public class IceMakerBlockEntity extends MiniMachineBlockEntity {
    public static final int INGREDIENT_SLOTS = 1;
    private static final Item IN = Items.WATER_BUCKET;
    private static final Item OUT = ModItems.ICE;
    private static final int ICE_PER_BUCKET = 8;

    public IceMakerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.iceMaker(), pos, state);
    }

    @Override
    public int ingredientSlots() {
        return INGREDIENT_SLOTS;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.talvovia.ice_maker");
    }

    @Override
    protected AbstractContainerMenu createMenuFor(int containerId, Inventory inventory) {
        return new IceMakerMenu(containerId, inventory, this);
    }

    @Override
    public MiniMachineCraft.Batch craftPlan() {
        // Returns null when no bucket is present, so no batch is offered.
        int buckets = MiniMachineCraft.count(this, IN);
        if (buckets <= 0) return null;
        // Integer division gives how many whole buckets fit in one output stack. If outputStack
        // gave 64, that is 64/8 = 8 buckets.
        int capacityInBuckets = MiniMachineCraft.outputStack(OUT) / ICE_PER_BUCKET;
        // Example: 3 buckets with capacity 8 gives used = 3, so 24 ice and 3 empty buckets. A
        // capacity below one bucket also yields null.
        int used = Math.min(buckets, capacityInBuckets);
        if (used <= 0) return null;
        return MiniMachineCraft.Batch.of(OUT, used * ICE_PER_BUCKET,
                MiniMachineCraft.spread(this, IN, used),
                MiniMachineCraft.returnsOf(MiniMachineCraft.BUCKET, used));
    }
}
