package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Stand-in for the game's BlockPlaceContext: a use that places a block next to the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.player, context.hand, context.hit);
    }

    /** Where the block goes: the neighbour at the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        return super.getClickedPos().relative(getClickedFace());
    }
}
