/*
 * Tests what the mod's items do when used on blocks in a world: coffee beans hanging a crop on a
 * log, buckets and cups moving milk between a cauldron and a milk cauldron, the milk cauldron's
 * own rules, and sneaking players setting drinks down as blocks. Before each test, newWorld builds
 * a fresh server-side Level and a player through TestHost, so no blocks, sounds, game events or
 * stats carry over between tests. useOnCauldron bundles the common steps: set a block, use a stack
 * on its top face, check the result and the block left, and return what the hand now holds.
 */
package net.talvovia;

import static net.talvovia.TestHost.count;
import static net.talvovia.TestHost.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.StandInLoader;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.Shapes;
import net.talvovia.block.MilkCauldronBlock;
import net.talvovia.init.ModBlocks;
import net.talvovia.init.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The crop, milk in cauldrons, the milk cauldron, and setting drinks down. */
class WorldUseTest {
    /**
     * Every use in these tests aims at this position or one of its neighbours.
     */
    private static final BlockPos AT = new BlockPos(0, 64, 0);
    /**
     * A bare block registered once for the class under the vanilla jungle_log id; the first test
     * shows coffee beans hang on it but are refused by a cauldron.
     */
    private static Block jungleLog;
    private Level level;
    private Player player;

    @BeforeAll
    static void load() {
        StandInLoader.load();
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", "jungle_log"));
        // The same key goes into the properties through setId and into the registry, so the block
        // and its registry entry carry one id.
        jungleLog = Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }

    @BeforeEach
    void newWorld() {
        // False makes this a server-side level; the bucket test later switches to new Level(true)
        // to see the client path.
        level = new Level(false);
        player = TestHost.player(level);
    }

    /**
     * Level 4 is the default and full state; a level of 5 throws IllegalArgumentException, as the
     * third test checks.
     */
    private BlockState milk(int milkLevel) {
        return ModBlocks.MILK_CAULDRON.defaultBlockState().setValue(MilkCauldronBlock.LEVEL, milkLevel);
    }

    /** Sets the cauldron, uses the stack on it, and checks the result and the cauldron after. */
    private ItemStack useOnCauldron(BlockState cauldron, ItemStack held, InteractionResult expected, BlockState after) {
        level.setBlockAndUpdate(AT, cauldron);
        assertEquals(expected, useOn(player, held, AT, Direction.UP));
        assertEquals(after, level.getBlockState(AT));
        // The hand is read back because a use can replace the held stack: a single milk bucket
        // comes back as a bucket, while a stack of 3 cups stays in hand as 2 and the milk cup goes
        // elsewhere in the inventory.
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    @Test
    void coffeeBeanHangsOnlyOnTaggedBlocks() {
        level.setBlockAndUpdate(AT, jungleLog.defaultBlockState());
        ItemStack beans = new ItemStack(ModItems.COFFEE_BEAN, 2);
        // Used on the log's east face, so the crop appears one block east of AT.
        assertEquals(InteractionResult.SUCCESS, useOn(player, beans, AT, Direction.EAST));
        BlockPos cropPos = AT.relative(Direction.EAST);
        BlockState crop = level.getBlockState(cropPos);
        assertTrue(crop.is(ModBlocks.COFFEE_BEAN_CROP));
        // The crop faces west, back toward the log it hangs on.
        assertEquals(Direction.WEST, crop.getValue(HorizontalDirectionalBlock.FACING));
        assertTrue(crop.canSurvive(level, cropPos));
        // One of the two beans is spent on the crop.
        assertEquals(1, beans.getCount());

        // Once the log is gone the crop no longer survives; against another block it is refused.
        level.setBlockAndUpdate(AT, Blocks.CAULDRON.defaultBlockState());
        // The old crop state is asked about its spot again, now that a cauldron stands where the
        // log was.
        assertFalse(crop.canSurvive(level, cropPos));
        assertEquals(InteractionResult.FAIL, useOn(player, beans, AT, Direction.WEST));
        assertTrue(level.getBlockState(AT.relative(Direction.WEST)).isAir());
        assertEquals(1, beans.getCount());
    }

    @Test
    void bucketsAndCupsMoveMilkInAndOutOfCauldrons() {
        BlockState empty = Blocks.CAULDRON.defaultBlockState();
        // A milk bucket fills an empty cauldron straight to level 4 and leaves a bucket in hand.
        assertEquals(Items.BUCKET, useOnCauldron(empty, new ItemStack(Items.MILK_BUCKET), InteractionResult.SUCCESS, milk(4)).getItem());
        assertEquals(SoundEvents.BUCKET_EMPTY, level.getPlayedSounds().get(0).sound());
        // Exactly one game event, the fluid placement, is raised by the fill.
        assertEquals(List.of(GameEvent.FLUID_PLACE), level.getGameEvents());
        assertEquals(1, player.getStat(Stats.CUSTOM.get(Stats.FILL_CAULDRON)));
        assertEquals(1, player.getStat(Stats.ITEM_USED.get(Items.MILK_BUCKET)));
        assertEquals(Items.MILK_BUCKET, useOnCauldron(milk(4), new ItemStack(Items.BUCKET), InteractionResult.SUCCESS, empty).getItem());
        // A bucket takes milk only from a full cauldron; at level 2 it fails and nothing changes.
        assertEquals(Items.BUCKET, useOnCauldron(milk(2), new ItemStack(Items.BUCKET), InteractionResult.FAIL, milk(2)).getItem());

        // Each glass cup takes one level: 3 drops to 2, the stack of 3 cups drops to 2, and the
        // milk cup lands in the inventory.
        ItemStack cups = useOnCauldron(milk(3), new ItemStack(ModItems.GLASS_CUP, 3), InteractionResult.SUCCESS, milk(2));
        assertEquals(2, cups.getCount());
        assertEquals(1, count(player, ModItems.MILK_CUP));
        // Taking the last level turns the block back into a plain cauldron.
        assertEquals(ModItems.MILK_CUP, useOnCauldron(milk(1), new ItemStack(ModItems.GLASS_CUP), InteractionResult.SUCCESS, empty).getItem());
        assertEquals(ModItems.GLASS_CUP, useOnCauldron(milk(3), new ItemStack(ModItems.MILK_CUP), InteractionResult.SUCCESS, milk(4)).getItem());
        assertEquals(ModItems.MILK_CUP, useOnCauldron(milk(4), new ItemStack(ModItems.MILK_CUP), InteractionResult.FAIL, milk(4)).getItem());
        // A milk cup poured into an empty plain cauldron makes a milk cauldron at level 1.
        assertEquals(ModItems.GLASS_CUP, useOnCauldron(empty, new ItemStack(ModItems.MILK_CUP), InteractionResult.SUCCESS, milk(1)).getItem());
        // Two, for the successful pours into levels 3 and 0; the failed pour into the full
        // cauldron is not counted.
        assertEquals(2, player.getStat(Stats.ITEM_USED.get(ModItems.MILK_CUP)));
        assertEquals(Items.APPLE, useOnCauldron(milk(2), new ItemStack(Items.APPLE), InteractionResult.PASS, milk(2)).getItem());

        // The client changes nothing but ends the use too, so the bucket is not drunk there.
        level = new Level(true);
        player = TestHost.player(level);
        // The use succeeds on the client, yet the cauldron stays empty.
        useOnCauldron(empty, new ItemStack(Items.MILK_BUCKET), InteractionResult.SUCCESS, empty);
    }

    @Test
    void milkCauldronIsFullOnlyAtLevelFourAndPicksAsACauldron() {
        assertTrue(((MilkCauldronBlock) ModBlocks.MILK_CAULDRON).isFull(milk(4)));
        assertFalse(((MilkCauldronBlock) ModBlocks.MILK_CAULDRON).isFull(milk(3)));
        assertEquals(milk(4), ModBlocks.MILK_CAULDRON.defaultBlockState());
        assertThrows(IllegalArgumentException.class, () -> milk(5));
        // Picking the block gives the vanilla cauldron item, here at level 2.
        assertEquals(Items.CAULDRON, ModBlocks.MILK_CAULDRON.getCloneItemStack(level, AT, milk(2), false).getItem());
    }

    @Test
    void aSneakingPlayerSetsADrinkDown() {
        player.setShiftKeyDown(true);
        ItemStack espresso = new ItemStack(ModItems.ESPRESSO, 3);
        assertEquals(InteractionResult.SUCCESS, useOn(player, espresso, AT, Direction.UP));
        BlockPos above = AT.relative(Direction.UP);
        BlockState placed = level.getBlockState(above);
        assertTrue(placed.is(ModBlocks.placedBlock("espresso")));
        // Block.box takes sixteenths of a block: a cup from x 5 to 12, y 0 to 5, z 5 to 11, plus a
        // handle from x 11 to 13; the shapes are compared as lists of boxes.
        assertEquals(Shapes.or(Block.box(5, 0, 5, 12, 5, 11), Block.box(11, 1, 7, 13, 4, 9)).toAabbs(),
                placed.getShape(level, above).toAabbs());
        assertEquals(2, espresso.getCount());
        // Picking the placed drink gives the espresso item back.
        assertEquals(ModItems.ESPRESSO, placed.getBlock().getCloneItemStack(level, above, placed, false).getItem());

        // The spot is taken now; a creative player keeps the drink.
        assertEquals(InteractionResult.FAIL, useOn(player, espresso, AT, Direction.UP));
        player.getAbilities().instabuild = true;
        // Aimed at the top of the placed drink this time, so a free spot above it is used.
        assertEquals(InteractionResult.SUCCESS, useOn(player, espresso, above, Direction.UP));
        // Still 2: in creative the drink is not taken from the stack.
        assertEquals(2, espresso.getCount());
        // Cream has no block, and without sneaking the use passes on to drinking.
        assertEquals(InteractionResult.PASS, useOn(player, new ItemStack(ModItems.WHIPPED_CREAM_BOWL), AT, Direction.NORTH));
        player.setShiftKeyDown(false);
        assertEquals(InteractionResult.PASS, useOn(player, espresso, AT, Direction.NORTH));
        assertTrue(level.getBlockState(AT.relative(Direction.NORTH)).isAir());

        // Not where an entity stands.
        player.setShiftKeyDown(true);
        BlockPos east = AT.relative(Direction.EAST);
        // This point lies inside the block space east.relative(UP), which spans x 1 to 2, y 65 to
        // 66 and z 0 to 1.
        player.setPos(1.5, 65, 0.5);
        // The player is added to the level so the placement check finds it standing there.
        level.addFreshEntity(player);
        assertEquals(InteractionResult.FAIL, useOn(player, espresso, east, Direction.UP));
        assertTrue(level.getBlockState(east.relative(Direction.UP)).isAir());
    }
}
