package net.talvovia.block;

import com.mojang.serialization.MapCodec;

import net.talvovia.init.ModSoundEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Il Mixer: trasforma secchi di latte e ciotole in crema montata, e mele e
 * tazze di vetro in succo di mela. Nessuna slot d'uscita in macchina,
 * l'output va nell'inventario del giocatore.
 */
public class MixerBlock extends MachineBlock implements EntityBlock {
    /** Corpo montato sopra una base bassa; ruotato secondo lo stato del blocco. */
    private static final VoxelShape SHAPE = Shapes.or(
            box(2, 0, 2, 14, 1, 14),
            box(3, 1, 3, 13, 16, 13)
    );

    public MixerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends MachineBlock> codec() {
        // The codec rebuilds the block from its properties alone.
        return simpleCodec(MixerBlock::new);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide()) {
            BlockEntity be = level.getBlockEntity(pos);
            // Runs only on the server. If there is no block entity that is a menu provider,
            // nothing opens, yet the interaction still reports SUCCESS. The sound uses a null
            // player, so every nearby player hears it, including the opener, at pitch 1.15.
            if (be instanceof MenuProvider p) {
                // Suono di lavoro all'apertura del menu.
                level.playSound(null, pos, ModSoundEvents.MIXER_WORK, SoundSource.BLOCKS, 1.0F, 1.15F);
                player.openMenu(p);
            }
        }
        // SUCCESS on both sides, so the client plays the hand swing without waiting for the
        // server.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This block always creates a MixerBlockEntity, which the menu opening above relies on.
        return new MixerBlockEntity(pos, state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Outline and collision use the same shape, rotated by rotateBaseShape according to the
        // block state.
        return rotateBaseShape(state, SHAPE);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return rotateBaseShape(state, SHAPE);
    }
}
