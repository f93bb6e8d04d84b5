/*
 * Defines the coffeemaker machine block. A right-click on the server looks up the block entity at
 * the position and, if it is a MenuProvider, plays the work sound and opens its menu.
 * newBlockEntity supplies a CoffeemakerBlockEntity, which is the MenuProvider found on use.
 * Outline and collision shapes both come from one fixed base shape passed through the inherited
 * rotateBaseShape together with the block state.
 */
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

public class CoffeemakerBlock extends MachineBlock implements EntityBlock {
    // Machine body (1..15 x, 0..16 y, 1..14 z) plus a low protrusion on the z=0 face.
    private static final VoxelShape SHAPE = Shapes.or(box(1, 0, 1, 15, 16, 14), box(5, 0, 0, 13, 7, 1));

    public CoffeemakerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends MachineBlock> codec() {
        // The codec is built from the constructor, so the block round-trips through simpleCodec
        // with only its Properties.
        return simpleCodec(CoffeemakerBlock::new);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu and plays the sound. The client does neither but still
        // returns SUCCESS, so both sides agree that the use was handled.
        if (!level.isClientSide()) {
            BlockEntity be = level.getBlockEntity(pos);
            // If the block entity is missing or is not a MenuProvider, nothing opens, yet SUCCESS
            // is still returned.
            if (be instanceof MenuProvider menuProvider) {
                // Play the machine sound whenever the menu is opened.
                level.playSound(null, pos, ModSoundEvents.COFFEEMAKER_WORK, SoundSource.BLOCKS, 1.0F, 0.8F);
                player.openMenu(menuProvider);
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CoffeemakerBlockEntity(pos, state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The outline and the collision use the same rotated shape, so a player collides with the
        // front protrusion just as the cursor outlines it.
        return rotateBaseShape(state, SHAPE);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return rotateBaseShape(state, SHAPE);
    }
}
