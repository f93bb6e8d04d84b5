package net.talvovia.block;

import net.talvovia.Talvovia;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Coffee-bean crop: a {@link CocoaBlock} variant that is not tied to a
 * jungle log. It can survive on any block carrying the
 * {@code talvovia:supports_coffee_crop} block tag.
 */
public class CoffeeBeanCropBlock extends CocoaBlock {
    private static final TagKey<Block> SUPPORTS_COFFEE_CROP =
            TagKey.create(Registries.BLOCK, Talvovia.id("supports_coffee_crop"));

    public CoffeeBeanCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // FACING points from the crop toward its support, so the block one step that way must
        // carry the tag. If that block stops matching, the crop no longer survives there.
        Direction facing = state.getValue(FACING);
        BlockPos trunkPos = pos.relative(facing);
        return level.getBlockState(trunkPos).is(SUPPORTS_COFFEE_CROP);
    }
}
