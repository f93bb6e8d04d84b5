package net.talvovia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Base of the four machines: a block with a horizontal facing that turns to the player who
 * places it. Shapes are drawn facing north and turned with the block.
 */
public abstract class MachineBlock extends HorizontalDirectionalBlock {

    protected MachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends MachineBlock> codec();

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces back toward the player, so a player looking south sees it face north.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /**
     * Opens the menu of the block entity at pos with the machine's sound, on the server only. The
     * click is consumed on both sides.
     */
    protected static InteractionResult openMenu(Level level, BlockPos pos, Player player, SoundEvent sound) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
            level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
            player.openMenu(menuProvider);
        }
        return InteractionResult.SUCCESS;
    }

    /** The base shape, drawn facing north (front on the z = 0 face), turned to the state's facing. */
    protected static VoxelShape rotateBaseShape(BlockState state, VoxelShape base) {
        VoxelShape rotated = Shapes.empty();
        for (AABB b : base.toAabbs()) {
            // Turning about the block's vertical centre line; north is the shape as drawn.
            VoxelShape box = switch (state.getValue(FACING)) {
                case SOUTH -> Shapes.box(1 - b.maxX(), b.minY(), 1 - b.maxZ(), 1 - b.minX(), b.maxY(), 1 - b.minZ());
                case EAST -> Shapes.box(1 - b.maxZ(), b.minY(), b.minX(), 1 - b.minZ(), b.maxY(), b.maxX());
                case WEST -> Shapes.box(b.minZ(), b.minY(), 1 - b.maxX(), b.maxZ(), b.maxY(), 1 - b.minX());
                default -> Shapes.box(b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ());
            };
            rotated = Shapes.or(rotated, box);
        }
        return rotated;
    }
}
