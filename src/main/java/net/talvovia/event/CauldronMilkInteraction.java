/*
 * Lets players move milk between buckets, glass cups and cauldrons by hooking Fabric's block-use
 * event. register adds onUseBlock to that event, and calling it again would add the handler twice.
 * onUseBlock matches the held item and clicked block against five rules, returns the outcome on
 * both sides, and on the server calls at most one helper. Each helper swaps the block state, turns
 * the held item into its filled or emptied form, then plays a sound, emits a game event and awards
 * stats.
 */
package net.talvovia.event;

import net.talvovia.block.MilkCauldronBlock;
import net.talvovia.init.ModBlocks;
import net.talvovia.init.ModItems;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public final class CauldronMilkInteraction {

    private CauldronMilkInteraction() {}

    public static void register() {
        UseBlockCallback.EVENT.register(CauldronMilkInteraction::onUseBlock);
    }

    /**
     * Rules are checked in order and the first match wins; a milk bucket on a milk cauldron, or a
     * glass cup on a plain cauldron, matches none and gets PASS so vanilla handling continues.
     */
    private static InteractionResult onUseBlock(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        // Blocks and items change only on the server; the client gives the same result, so a use
        // handled here does not go on to the item's own use.
        boolean server = !level.isClientSide();
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        ItemStack heldItem = player.getItemInHand(hand);

        // ---- VANILLA BUCKET RULES (Milk Bucket) ----
        // Pour Milk Bucket -> Cauldron (normal vanilla empty cauldron only)
        if (heldItem.is(Items.MILK_BUCKET) && state.is(Blocks.CAULDRON)) {
            if (server) pourMilk(player, level, pos, hand);
            return InteractionResult.SUCCESS;
        }

        // Scoop with Empty Bucket -> MilkCauldron(4) -> MilkBucket
        if (heldItem.is(Items.BUCKET) && state.is(ModBlocks.MILK_CAULDRON)) {
            int milkLevel = state.getValue(MilkCauldronBlock.LEVEL);
            // Only a full cauldron fills a bucket; FAIL at lower levels ends the use here, so
            // neither later handlers nor the bucket's own use run.
            if (milkLevel == MilkCauldronBlock.MAX_LEVEL) {
                if (server) ladleBucket(player, level, pos, hand);
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.FAIL;
            }
        }

        // ---- CUSTOM CUP RULES ----
        // Scoop with Glass Cup -> MilkCauldron(v) -> MilkCup
        if (heldItem.is(ModItems.GLASS_CUP) && state.is(ModBlocks.MILK_CAULDRON)) {
            // Any level from 1 up is accepted here, and scoopMilk lowers it by one.
            if (server) scoopMilk(player, level, pos, state, hand);
            return InteractionResult.SUCCESS;
        }

        // Return Cup back into MilkCauldron (levels 1..3): increase level
        if (heldItem.is(ModItems.MILK_CUP) && state.is(ModBlocks.MILK_CAULDRON)) {
            int milkLevel = state.getValue(MilkCauldronBlock.LEVEL);
            // Staying below MAX_LEVEL is what lets pourCupBack add one without leaving the
            // property's range.
            if (milkLevel < MilkCauldronBlock.MAX_LEVEL) {
                if (server) pourCupBack(player, level, pos, state, hand);
                return InteractionResult.SUCCESS;
            }
            // If full, do nothing
            return InteractionResult.FAIL;
        }

        // ---- FIRST POUR RULE ----
        // Pour Cup -> Vanilla EMPTY Cauldron -> MilkCauldron(1) + Cup returned to Glass Cup
        if (heldItem.is(ModItems.MILK_CUP) && state.is(Blocks.CAULDRON)) {
            if (server) pourFirstCup(player, level, pos, hand);
            return InteractionResult.SUCCESS;
        }

        // Everything else: unchanged vanilla behavior
        return InteractionResult.PASS;
    }

    // MilkBucket -> Cauldron(4)
    private static void pourMilk(Player player, Level level, BlockPos pos, InteractionHand hand) {
        // The milk bucket fills the cauldron at once to MAX_LEVEL, the same level a bucket later
        // needs to scoop it back out.
        BlockState milkFull = ModBlocks.MILK_CAULDRON.defaultBlockState()
                .setValue(MilkCauldronBlock.LEVEL, MilkCauldronBlock.MAX_LEVEL);

        level.setBlockAndUpdate(pos, milkFull);

        // Outside creative mode, createFilledResult uses up the milk bucket and gives back an
        // empty bucket, returning it directly when the stack ran out or else adding it to the
        // inventory.
        ItemStack result = ItemUtils.createFilledResult(player.getItemInHand(hand), player, new ItemStack(Items.BUCKET));
        player.setItemInHand(hand, result);

        // A null player makes the sound reach everyone nearby, including the user.
        level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1f, 1f);
        level.gameEvent(null, GameEvent.FLUID_PLACE, pos);

        player.awardStat(Stats.FILL_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(Items.MILK_BUCKET));
    }

    // Cauldron(4) + Bucket -> MilkBucket
    private static void ladleBucket(Player player, Level level, BlockPos pos, InteractionHand hand) {
        BlockState empty = Blocks.CAULDRON.defaultBlockState();
        // Emptying resets the block to a plain vanilla cauldron, so later uses match the
        // Blocks.CAULDRON rules again.
        level.setBlockAndUpdate(pos, empty);

        // The false flag skips the creative-mode shortcut, so the held bucket is used up there
        // too.
        ItemStack result = ItemUtils.createFilledResult(player.getItemInHand(hand), player, new ItemStack(Items.MILK_BUCKET), false);
        player.setItemInHand(hand, result);

        level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1f, 1f);
        level.gameEvent(null, GameEvent.FLUID_PICKUP, pos);

        player.awardStat(Stats.USE_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(Items.BUCKET));
    }

    // Cauldron(v) + GlassCup -> MilkCauldron(v-1) + MilkCup
    private static void scoopMilk(Player player, Level level, BlockPos pos, BlockState state, InteractionHand hand) {
        int milkLevel = state.getValue(MilkCauldronBlock.LEVEL);

        // The last cup empties it: level 3 becomes 2, but level 1 becomes a plain cauldron rather
        // than level 0.
        BlockState newState = milkLevel > 1
                ? state.setValue(MilkCauldronBlock.LEVEL, milkLevel - 1)
                : Blocks.CAULDRON.defaultBlockState();

        level.setBlockAndUpdate(pos, newState);

        ItemStack result = ItemUtils.createFilledResult(
                player.getItemInHand(hand),
                player,
                new ItemStack(ModItems.MILK_CUP),
                false
        );
        player.setItemInHand(hand, result);

        level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1f, 1f);
        level.gameEvent(null, GameEvent.FLUID_PICKUP, pos);

        player.awardStat(Stats.USE_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(ModItems.GLASS_CUP));
    }

    // Cauldron(v) + MilkCup -> MilkCauldron(v+1) + GlassCup
    private static void pourCupBack(Player player, Level level, BlockPos pos, BlockState state, InteractionHand hand) {
        // One below MAX_LEVEL becomes MAX_LEVEL; the caller checks the level first, since setValue
        // rejects a value past the property's range.
        BlockState newState = state.setValue(MilkCauldronBlock.LEVEL, state.getValue(MilkCauldronBlock.LEVEL) + 1);
        level.setBlockAndUpdate(pos, newState);

        ItemStack result = ItemUtils.createFilledResult(
                player.getItemInHand(hand),
                player,
                new ItemStack(ModItems.GLASS_CUP),
                false
        );
        player.setItemInHand(hand, result);

        level.playSound(null, pos, SoundEvents.BOTTLE_EMPTY, SoundSource.BLOCKS, 1f, 1f);
        level.gameEvent(null, GameEvent.FLUID_PLACE, pos);

        player.awardStat(Stats.USE_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(ModItems.MILK_CUP));
    }

    // EmptyCauldron + MilkCup -> MilkCauldron(1) + GlassCup
    private static void pourFirstCup(Player player, Level level, BlockPos pos, InteractionHand hand) {
        // Starts at level 1, one cup's worth, so filling to MAX_LEVEL by cups alone takes
        // MAX_LEVEL pours in total.
        BlockState milkOne = ModBlocks.MILK_CAULDRON.defaultBlockState()
                .setValue(MilkCauldronBlock.LEVEL, 1);

        level.setBlockAndUpdate(pos, milkOne);

        ItemStack result = ItemUtils.createFilledResult(
                player.getItemInHand(hand),
                player,
                new ItemStack(ModItems.GLASS_CUP),
                false
        );
        player.setItemInHand(hand, result);

        level.playSound(null, pos, SoundEvents.BOTTLE_EMPTY, SoundSource.BLOCKS, 1f, 1f);
        // Same bottle-emptying sound and fluid-place event as pourCupBack, since both add one cup
        // of milk.
        level.gameEvent(null, GameEvent.FLUID_PLACE, pos);

        player.awardStat(Stats.USE_CAULDRON);
        player.awardStat(Stats.ITEM_USED.get(ModItems.MILK_CUP));
    }
}
