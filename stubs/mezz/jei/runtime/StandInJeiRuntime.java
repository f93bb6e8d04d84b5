/*
 * Only three register steps run here, while JEI also calls the plug-ins' other register methods.
 * Every recipe is laid out and drawn once, right after registration, whereas JEI lays out a recipe
 * when it is shown.
 */
package mezz.jei.runtime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for JEI's runtime: runs the plug-ins' register steps, keeps the categories, recipes
 * and catalysts, and lays each recipe out through its category's setRecipe and draw.
 */
public final class StandInJeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    private final Map<IRecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<Object>> recipes = new HashMap<>();
    private final Map<IRecipeType<?>, List<Item>> catalysts = new HashMap<>();
    private final Map<IRecipeType<?>, List<Layout>> layouts = new HashMap<>();

    public static StandInJeiRuntime run(List<IModPlugin> plugins) {
        StandInJeiRuntime runtime = new StandInJeiRuntime();
        plugins.forEach(plugin -> plugin.registerCategories(runtime));
        plugins.forEach(plugin -> plugin.registerRecipes(runtime));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(runtime));
        runtime.categories.values().forEach(runtime::layOut);
        return runtime;
    }

    @SuppressWarnings("unchecked")
    private <T> void layOut(IRecipeCategory<T> category) {
        List<Layout> laidOut = new ArrayList<>();
        for (Object recipe : recipes(category.getRecipeType())) {
            Layout layout = new Layout(new ArrayList<>(), new GuiGraphicsExtractor());
            // JEI always passes a focus group, never null; here focuses is null, so a category
            // that reads it fails.
            category.setRecipe(layout, (T) recipe, null);
            // Unlike JEI, which passes the recipe's real slots view and the pointer position, this
            // passes a null slots view and a pointer at 0,0.
            category.draw((T) recipe, null, layout.graphics(), 0, 0);
            laidOut.add(layout);
        }
        layouts.put(category.getRecipeType(), laidOut);
    }

    public Collection<IRecipeCategory<?>> categories() {
        return categories.values();
    }

    public List<Object> recipes(IRecipeType<?> type) {
        return recipes.getOrDefault(type, List.of());
    }

    public List<Item> catalysts(IRecipeType<?> type) {
        return catalysts.getOrDefault(type, List.of());
    }

    /** The layouts of a type's recipes, in recipe order. */
    public List<Layout> layouts(IRecipeType<?> type) {
        return layouts.getOrDefault(type, List.of());
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) categories.put(category.getRecipeType(), category);
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addCraftingStation(IRecipeType<?> recipeType, Item... items) {
        catalysts.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(List.of(items));
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new ItemStackDrawable(stack);
    }

    public record ItemStackDrawable(ItemStack stack) implements IDrawable {
    }

    /** One laid-out recipe: the slots its category added and what it drew. */
    public record Layout(List<Slot> slots, GuiGraphicsExtractor graphics) implements IRecipeLayoutBuilder {
        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        }
    }

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder add(ItemStack stack) {
            stacks.add(stack);
            return this;
        }
    }
}
