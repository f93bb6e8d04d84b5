/*
 * Checks that the JEI runtime returned by StandInLoader.load holds the mod's four machine
 * categories in order, each with its recipe count, its machine as sole catalyst and icon, a 156 by
 * 48 size, and layouts that draw the plate first. slotsOf then maps the slots of one recipe's
 * layout by x position so two coffeemaker recipes and one mixer recipe can be checked slot by
 * slot.
 */
package net.talvovia.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.runtime.StandInJeiRuntime;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.talvovia.Talvovia;
import net.talvovia.init.ModItems;

import org.junit.jupiter.api.Test;

/** JEI runs the plug-in from fabric.mod.json and lays out every recipe on its machine's plate. */
class TalvoviaJeiPluginTest {
    /** The slots of the first layout whose output is this item: x position to the stack shown. */
    private static Map<Integer, ItemStack> slotsOf(StandInJeiRuntime jei, IRecipeCategory<?> category, Item output) {
        // Takes the first layout that has an output slot whose first stack is the wanted item;
        // orElseThrow fails the test when none does.
        StandInJeiRuntime.Layout layout = jei.layouts(category.getRecipeType()).stream()
                .filter(l -> l.slots().stream().anyMatch(s -> s.role() == RecipeIngredientRole.OUTPUT && s.stacks().get(0).is(output)))
                .findFirst().orElseThrow();
        // All slots sit in one row at y 24.
        layout.slots().forEach(slot -> assertEquals(24, slot.y()));
        // Keyed by x, so two slots sharing an x would make Collectors.toMap throw.
        return layout.slots().stream().collect(Collectors.toMap(StandInJeiRuntime.Slot::x, s -> s.stacks().get(0)));
    }

    @Test
    void everyMachineHasItsCategoryRecipesAndLayout() {
        StandInJeiRuntime jei = StandInLoader.load();
        List<IRecipeCategory<?>> categories = List.copyOf(jei.categories());
        assertEquals(List.of(Talvovia.id("jei/coffeemaker"), Talvovia.id("jei/mixer"), Talvovia.id("jei/milk_froather"),
                Talvovia.id("jei/ice_maker")), categories.stream().map(c -> c.getRecipeType().getUid()).toList());
        // Recipe counts in category order: coffeemaker, mixer, milk froather, ice maker.
        List<Integer> counts = List.of(42, 2, 1, 1);
        List<Item> machines = List.of(ModItems.COFFEEMAKER, ModItems.MIXER, ModItems.MILK_FROATHER, ModItems.ICE_MAKER);
        for (int i = 0; i < 4; i++) {
            IRecipeCategory<?> category = categories.get(i);
            assertEquals(counts.get(i), jei.recipes(category.getRecipeType()).size());
            assertEquals(List.of(machines.get(i)), jei.catalysts(category.getRecipeType()));
            assertEquals(machines.get(i), ((StandInJeiRuntime.ItemStackDrawable) category.getIcon()).stack().getItem());
            assertEquals(List.of(156, 48), List.of(category.getWidth(), category.getHeight()));
            // Each layout's drawing starts with the plate.
            for (StandInJeiRuntime.Layout layout : jei.layouts(category.getRecipeType())) {
                GuiGraphicsExtractor.Fill plate = (GuiGraphicsExtractor.Fill) layout.graphics().calls().get(0);
                // The plate fills the whole 156 by 48 area of the category.
                assertEquals(List.of(0, 0, 156, 48), List.of(plate.x0(), plate.y0(), plate.x1(), plate.y1()));
            }
        }

        Map<Integer, ItemStack> cappuccino = slotsOf(jei, categories.get(0), ModItems.CAPPUCCINO);
        // Cappuccino: inputs at x 10, 28 and 46, 18 apart, the cup at 88 and the output at 124.
        assertEquals(Set.of(10, 28, 46, 88, 124), cappuccino.keySet());
        // Compared as sets, so the order of the three inputs among their slots is not fixed.
        assertEquals(Set.of(ModItems.ESPRESSO, ModItems.MILK_FOAM_CUP, ModItems.MILK_CUP),
                Set.of(cappuccino.get(10).getItem(), cappuccino.get(28).getItem(), cappuccino.get(46).getItem()));
        assertEquals(ModItems.MUG, cappuccino.get(88).getItem());
        // The black gold coffee recipe shows its own cup in the cup slot.
        assertEquals(ModItems.BLACK_GOLD_CUP, slotsOf(jei, categories.get(0), ModItems.BLACK_GOLD_COFFEE).get(88).getItem());

        Map<Integer, ItemStack> cream = slotsOf(jei, categories.get(1), ModItems.WHIPPED_CREAM_BOWL);
        // The mixer recipe for whipped cream has two inputs at 36 and 54 and its output at 102.
        assertEquals(Set.of(36, 54, 102), cream.keySet());
        assertEquals(Set.of(Items.MILK_BUCKET, Items.BOWL), Set.of(cream.get(36).getItem(), cream.get(54).getItem()));
        // One mixer recipe yields 4 whipped cream bowls.
        assertEquals(4, cream.get(102).getCount());
    }
}
