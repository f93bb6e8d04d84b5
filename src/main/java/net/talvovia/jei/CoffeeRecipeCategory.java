/*
 * JEI category that lays out coffeemaker recipes on a 156×48 panel drawn by JeiMachineBackground.
 * setRecipe puts each needed ingredient into the coffee wells in the map's iteration order, then
 * places a cup and the output at fixed positions; draw paints the plate and wells behind those
 * slots. Slot x positions come from the shared well table shifted by the background's OX, so the
 * two classes must change together.
 */
package net.talvovia.jei;

import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.talvovia.init.ModItems;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CoffeeRecipeCategory implements IRecipeCategory<MachineRecipes.CoffeeRecipe> {
    private final IRecipeType<MachineRecipes.CoffeeRecipe> type;
    private final Component title;
    private final IDrawable icon;

    /**
     * The size matches the background plate, PW × PH.
     */
    private static final int W = 156;
    private static final int H = 48;
    /**
     * Equals ROW_LOCAL, the local y of the well row.
     */
    private static final int Y_LOCAL = 24;
    /**
     * CUP_LOCAL and OUTPUT_LOCAL are the last two wells, 98 and 134, minus OX 10.
     */
    private static final int CUP_LOCAL = 88;
    private static final int OUTPUT_LOCAL = 124;

    public CoffeeRecipeCategory(IRecipeType<MachineRecipes.CoffeeRecipe> type, Component title,
                                Item iconItem, IJeiHelpers helpers) {
        this.type = type;
        this.title = title;
        this.icon = helpers.getGuiHelper().createDrawableItemStack(new ItemStack(iconItem));
    }

    @Override
    public IRecipeType<MachineRecipes.CoffeeRecipe> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public int getWidth() {
        return W;
    }

    @Override
    public int getHeight() {
        return H;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public boolean needsRecipeBorder() {
        // No border, because the plate draws its own frame.
        return false;
    }

    @Override
    public void draw(MachineRecipes.CoffeeRecipe recipe, IRecipeSlotsView slotsView, GuiGraphicsExtractor extractor, double mouseX, double mouseY) {
        JeiMachineBackground.drawCoffeemakerPlate(extractor);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, MachineRecipes.CoffeeRecipe recipe, IFocusGroup focusGroup) {
        // Black-gold recipes show the black gold cup; all others show the mug.
        Item cup = recipe.blackGold() ? ModItems.BLACK_GOLD_CUP : ModItems.MUG;
        int[] wellXs = JeiMachineBackground.COFFEE_WELL_XS;
        int idx = 0;
        // The last two wells hold the cup and the output.
        for (Map.Entry<Item, Integer> e : recipe.needs().entrySet()) {
            // With six wells, at most four ingredients are shown; any further entries in needs are
            // left out of the layout.
            if (idx >= wellXs.length - 2) {
                break;
            }
            // Converts to local x; the first well gives 20 - 10 = 10.
            int x = wellXs[idx] - JeiMachineBackground.OX;
            // The stack count shows how many of that item the recipe needs.
            builder.addSlot(RecipeIngredientRole.INPUT, x, Y_LOCAL).add(new ItemStack(e.getKey(), e.getValue()));
            idx++;
        }
        builder.addSlot(RecipeIngredientRole.INPUT, CUP_LOCAL, Y_LOCAL).add(new ItemStack(cup, 1));
        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_LOCAL, Y_LOCAL).add(new ItemStack(recipe.output(), 1));
    }
}
