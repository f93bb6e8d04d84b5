/*
 * Tests ModRecipes.plan, which takes the stacks in the slots and the cup and returns the chosen
 * output with its batch count, or null when no recipe matches; preview gives a count the same way.
 * It also tests MiniMachineCraft's helpers, which count an item over a machine's slots and spread
 * a needed amount over those slots.
 */
package net.talvovia.machine;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.talvovia.block.MiniMachineCraft;
import net.talvovia.block.MixerBlockEntity;
import net.talvovia.init.ModBlocks;
import net.talvovia.init.ModItems;

import org.junit.jupiter.api.Test;

/** The rules the machines rest on: which recipe the coffeemaker picks, and how a need is spread over slots. */
class ModRecipesTest {
    /**
     * Wraps the stacks in a list with the cup last, in the order plan takes them.
     */
    private static ModRecipes.Plan plan(Item cup, ItemStack... slots) {
        return ModRecipes.plan(List.of(slots), cup);
    }

    private static ItemStack of(Item item, int count) {
        return new ItemStack(item, count);
    }

    @Test
    void theRecipeWithTheMostInputsWins() {
        ModRecipes.Plan cappuccino = plan(ModItems.MUG, of(ModItems.ESPRESSO, 1),
                of(ModItems.MILK_FOAM_CUP, 1), of(ModItems.MILK_CUP, 1));
        assertEquals(ModItems.CAPPUCCINO, cappuccino.output());
        assertEquals(ModItems.DOUBLE_ESPRESSO, plan(ModItems.MUG, of(ModItems.ESPRESSO, 16)).output());
        // 17 espresso split as 16 and 1 give black coffee, where 16 in one slot give double
        // espresso.
        assertEquals(ModItems.BLACK_COFFEE, plan(ModItems.MUG, of(ModItems.ESPRESSO, 16), of(ModItems.ESPRESSO, 1)).output());
        // On a tie of inputs, more kinds win: espresso and cream over two espresso.
        assertEquals(ModItems.CON_PANNA, plan(ModItems.MUG, of(ModItems.ESPRESSO, 2), of(ModItems.WHIPPED_CREAM_BOWL, 1)).output());
        // Milk cups alone match no recipe.
        assertNull(plan(ModItems.MUG, of(ModItems.MILK_CUP, 4)));
    }

    @Test
    void theCupPicksTheTableAndCapsTheBatch() {
        ItemStack[] espressoAndCream = {of(ModItems.ESPRESSO, 5), of(ModItems.WHIPPED_CREAM_BOWL, 5)};
        ModRecipes.Plan blackGold = plan(ModItems.BLACK_GOLD_CUP, espressoAndCream);
        assertEquals(ModItems.BLACK_GOLD_COFFEE, blackGold.output());
        // The black gold cup picks its own recipe and caps the batch at 1, though 5 of each input
        // are there.
        assertEquals(1, blackGold.count());
        ModRecipes.Plan conPanna = plan(ModItems.MUG, espressoAndCream);
        assertEquals(ModItems.CON_PANNA, conPanna.output());
        // The same stacks with a mug brew 5 con panna.
        assertEquals(5, conPanna.count());
        // Beans only brew in the regular table, at most 16 a batch: 80 beans would make 20.
        assertNull(plan(ModItems.BLACK_GOLD_CUP, of(ModItems.COFFEE_BEAN, 8)));
        // 64 and 16 beans make 80, which at 4 beans a drink would be 20, capped to 16.
        assertEquals(16, plan(ModItems.MUG, of(ModItems.COFFEE_BEAN, 64), of(ModItems.COFFEE_BEAN, 16)).count());
        // 9 beans give 2 drinks, the leftover bean too few for a third.
        assertEquals(2, ModRecipes.preview(List.of(of(ModItems.COFFEE_BEAN, 9)), ModItems.MUG).count());
    }

    @Test
    void aNeedIsSpreadOverTheSlotsFirstSlotFirst() {
        MixerBlockEntity mixer = new MixerBlockEntity(new BlockPos(0, 0, 0), ModBlocks.MIXER.defaultBlockState());
        mixer.setItem(0, of(Items.APPLE, 3));
        mixer.setItem(1, of(Items.APPLE, 5));
        assertEquals(8, MiniMachineCraft.count(mixer, Items.APPLE));
        // A need of 6 takes all 3 from the first slot and the remaining 3 from the second.
        assertArrayEquals(new int[] {3, 3}, MiniMachineCraft.spread(mixer, Items.APPLE, 6));
        // An item in no slot gives zero from each slot.
        assertArrayEquals(new int[] {0, 0}, MiniMachineCraft.spread(mixer, ModItems.GLASS_CUP, 6));
        // Combines two spreads slot by slot: {1, 0} and {0, 4} give {1, 4}.
        assertArrayEquals(new int[] {1, 4}, MiniMachineCraft.merge(new int[] {1, 0}, new int[] {0, 4}));
        // Apples without glass cups make nothing.
        assertNull(mixer.craftPlan());
    }
}
