/*
 * Block side of the ice maker: a bare-hand use plays the ice maker sound and, on the server, opens
 * the menu of the IceMakerBlockEntity that newBlockEntity attached at that position. Facing and
 * placement come from MachineBlock.
 */
package net.talvovia.block;

import com.mojang.serialization.MapCodec;

import net.talvovia.init.ModSoundEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Ice maker: turns water buckets into ice. It keeps the full-block shape. */
public class IceMakerBlock extends MachineBlock implements EntityBlock {

    public IceMakerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends MachineBlock> codec() {
        // The codec carries only the block properties; the facing lives in the block state, not
        // here.
        return simpleCodec(IceMakerBlock::new);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Client and server both get SUCCESS, but only the server opens the menu.
        return openMenu(level, pos, player, ModSoundEvents.ICE_MAKER_WORK);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new IceMakerBlockEntity(pos, state);
    }
}
