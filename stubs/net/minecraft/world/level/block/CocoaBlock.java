package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/** Stand-in for the game's CocoaBlock: a pod that hangs on the side of a block, facing it. */
public class CocoaBlock extends HorizontalDirectionalBlock {
    public CocoaBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends CocoaBlock> codec() {
        return simpleCodec(CocoaBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /** Hangs only on a side face, facing the clicked block; the top and bottom refuse it. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        return face == Direction.UP || face == Direction.DOWN ? null
                : defaultBlockState().setValue(FACING, face.getOpposite());
    }
}
