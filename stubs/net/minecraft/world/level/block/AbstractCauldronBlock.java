package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's AbstractCauldronBlock: a cauldron that is full or not. */
public abstract class AbstractCauldronBlock extends Block {
    protected AbstractCauldronBlock(Properties properties, CauldronInteraction.Dispatcher interactions) {
        super(properties);
    }

    protected abstract MapCodec<? extends AbstractCauldronBlock> codec();

    public abstract boolean isFull(BlockState state);
}
