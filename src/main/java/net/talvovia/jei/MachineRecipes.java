package net.talvovia.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.talvovia.init.ModItems;
import net.talvovia.machine.ModRecipes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Translates {@link ModRecipes} and the mini-machine recipes into display-only records for
 * the JEI categories.
 */
public final class MachineRecipes {
    private MachineRecipes() {}

    /** One display row: the required inputs (item -> count), the output, and whether it needs a Black Gold Cup. */
    public record CoffeeRecipe(Map<Item, Integer> needs, Item output, boolean blackGold) {}

    /**
     * One display row per brewing recipe, in the same order as ModRecipes registers them.
     * Map.copyOf gives an immutable map whose iteration order is unspecified, so the order of
     * inputs within a row is not fixed.
     */
    public static List<CoffeeRecipe> coffeeRecipes() {
        List<ModRecipes.CoffeeRecipeInfo> infos = ModRecipes.coffeeRecipeInfos();
        List<CoffeeRecipe> out = new ArrayList<>(infos.size());
        for (ModRecipes.CoffeeRecipeInfo info : infos) {
            out.add(new CoffeeRecipe(Map.copyOf(info.needs()), info.output(), info.blackGold()));
        }
        return List.copyOf(out);
    }

    /**
     * One display row for the mixer/froather/ice-maker: a fixed set of inputs (item -> count)
     * producing {@code outputCount} of {@code output}, plus the items the machine hands back.
     */
    public record MiniRecipe(Map<Item, Integer> inputs, Item output, int outputCount,
            List<ItemStack> returns) {}

    /**
     * Vanilla and mod items are aliased here so the recipe tables below read as a short ingredient
     * list.
     */
    private static final Item BUCKET = Items.BUCKET;

    private static final Item BOWL = Items.BOWL;

    private static final Item MILK_BUCKET = Items.MILK_BUCKET;

    private static final Item WATER_BUCKET = Items.WATER_BUCKET;

    private static final Item APPLE = Items.APPLE;

    private static final Item MILK_CUP = ModItems.MILK_CUP;

    private static final Item MILK_FOAM_CUP = ModItems.MILK_FOAM_CUP;

    private static final Item GLASS_CUP = ModItems.GLASS_CUP;

    private static final Item CREAM_BOWL = ModItems.WHIPPED_CREAM_BOWL;

    private static final Item APPLE_JUICE = ModItems.APPLE_JUICE;

    private static final Item ICE = ModItems.ICE;

    /**
     * Worked example for the first recipe: one milk bucket plus four bowls gives four cream bowls,
     * and the emptied bucket comes back. The Map.of input order is unspecified, so the category
     * may place either ingredient in either well.
     */
    public static List<MiniRecipe> mixerRecipes() {
        return List.of(
                new MiniRecipe(
                        Map.of(MILK_BUCKET, 1, BOWL, 4),
                        CREAM_BOWL, 4,
                        List.of(new ItemStack(BUCKET))),
                new MiniRecipe(
                        Map.of(APPLE, 1, GLASS_CUP, 1),
                        APPLE_JUICE, 1,
                        List.of()));
    }

    public static List<MiniRecipe> froatherRecipes() {
        return List.of(new MiniRecipe(
                Map.of(MILK_CUP, 1),
                MILK_FOAM_CUP, 1,
                List.of()));
    }

    /**
     * One water bucket gives eight ice, and the bucket is handed back.
     */
    public static List<MiniRecipe> iceMakerRecipes() {
        return List.of(new MiniRecipe(
                Map.of(WATER_BUCKET, 1),
                ICE, 8,
                List.of(new ItemStack(BUCKET))));
    }
}
