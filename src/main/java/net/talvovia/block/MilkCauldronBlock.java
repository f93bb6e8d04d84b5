/*
 * Defines a milk-filled cauldron whose LEVEL state runs from 1 to 4 and starts at 4. It is built
 * with its own interaction dispatcher, counts as full only at level 4, and gives a plain cauldron
 * item when picked. The property is registered in createBlockStateDefinition, which runs during
 * the super constructor and so precedes the registerDefaultState call.
 */
package net.talvovia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Cauldron filled with milk. It has no cauldron interactions of its own and
 * picks as a plain cauldron.
 */
public class MilkCauldronBlock extends AbstractCauldronBlock {
    /** 1–4 = milk level. */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 4);
    public static final int MAX_LEVEL = 4;

    public MilkCauldronBlock(BlockBehaviour.Properties properties) {
        // A fresh dispatcher is created for this block rather than shared with another cauldron.
        super(properties, new CauldronInteraction.Dispatcher());
        // LEVEL already exists in the state definition at this point, because
        // createBlockStateDefinition ran inside the super constructor.
        registerDefaultState(stateDefinition.any().setValue(LEVEL, MAX_LEVEL));
    }

    @Override
    protected MapCodec<? extends AbstractCauldronBlock> codec() {
        return simpleCodec(MilkCauldronBlock::new);
    }

    // Full only at the maximum level.
    @Override
    public boolean isFull(BlockState state) {
        // LEVEL cannot exceed 4, so this is true only at level 4.
        return state.getValue(LEVEL) >= MAX_LEVEL;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, setting LEVEL in the constructor would fail, because the
        // property would not be part of the state.
        builder.add(LEVEL);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Every state and includeData give the same single cauldron item.
        return new ItemStack(Items.CAULDRON);
    }
}
