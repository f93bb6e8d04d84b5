package net.talvovia.block;

import com.mojang.serialization.MapCodec;

import net.talvovia.init.ModSoundEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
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
        return simpleCodec(IceMakerBlock::new);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // As with the other machines, the menu opens with its sound on the server only.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
            level.playSound(null, pos, ModSoundEvents.ICE_MAKER_WORK, SoundSource.BLOCKS, 1.0F, 1.0F);
            player.openMenu(menuProvider);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new IceMakerBlockEntity(pos, state);
    }
}
