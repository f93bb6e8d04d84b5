/*
 * Lets an item be set down as a block when the player sneaks and uses it on a block face, once a
 * block is attached with withPlacedBlock. useOn checks that the neighbouring position is
 * replaceable; placeOnLevel then resolves a block state and checks survival and collisions. On the
 * server it sets the block, takes one item outside creative and plays a placement sound. Without a
 * placed block, or when not sneaking, use passes through to normal item behaviour such as
 * drinking.
 */
package net.talvovia.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public class PlaceableItem extends Item {
    /**
     * Null until withPlacedBlock is called; while it is null, the item never places.
     */
    private Block placedBlock = null;

    public PlaceableItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Returns this so the call can be chained after construction; it changes the single shared
     * item instance.
     */
    public PlaceableItem withPlacedBlock(Block placedBlock) {
        this.placedBlock = placedBlock;
        return this;
    }

    protected boolean hasPlacedBlock() {
        return placedBlock != null;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Player player = ctx.getPlayer();
        if (player != null && player.isShiftKeyDown() && placedBlock != null) {
            Level level = ctx.getLevel();
            ItemStack stack = ctx.getItemInHand();
            // The block goes into the neighbour on the clicked face, not into the clicked block
            // itself.
            BlockPos target = ctx.getClickedPos().relative(ctx.getClickedFace());
            BlockState existing = level.getBlockState(target);
            BlockPlaceContext placeCtx = new BlockPlaceContext(ctx);
            if (!existing.canBeReplaced(placeCtx)) {
                return InteractionResult.FAIL;
            }
            // Checks run on both sides so both report the same result, but only the server changes
            // the world.
            return placeOnLevel(placeCtx, target, stack, !level.isClientSide());
        }
        return InteractionResult.PASS;
    }

    private InteractionResult placeOnLevel(BlockPlaceContext ctx, BlockPos pos, ItemStack stack, boolean server) {
        Level level = ctx.getLevel();
        // Falls back to the default state when the block offers no placement state.
        BlockState placedState = placedBlock.getStateForPlacement(ctx);
        if (placedState == null) {
            placedState = placedBlock.defaultBlockState();
        }
        // Fails when the block can't survive there or when an entity, including the player,
        // overlaps its collision shape.
        if (!placedState.canSurvive(level, pos) || !level.isUnobstructed(placedState, pos, CollisionContext.of(ctx.getPlayer()))) {
            return InteractionResult.FAIL;
        }
        if (server) {
            level.setBlock(pos, placedState, Block.UPDATE_ALL);
            Player player = ctx.getPlayer();
            if (player != null && !player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            SoundType sound = SoundType.DECORATED_POT;
            // Uses the decorated pot placement sound at a volume halfway between its own and full
            // (1.0 stays 1.0) and pitch lowered to 80%; the null player sends it to everyone
            // nearby, including the placer.
            level.playSound(null, pos, sound.getPlaceSound(), SoundSource.BLOCKS, (sound.getVolume() + 1f) / 2f, sound.getPitch() * 0.8f);
        }
        return InteractionResult.SUCCESS;
    }
}
