/*
 * Builds one JEI recipe category for a mini machine from a Kind, which holds the plate palette and
 * the absolute x of each input well and of the output well. setRecipe turns a MiniRecipe's input
 * map into input slots at those wells, shifted left by OX, all on row ROW_LOCAL, then adds the
 * output slot at the output well. draw repaints the plate from the same Kind values, so the slots
 * and the drawn wells line up. Size comes from the shared background constants, and the icon is
 * built once in the constructor from the given item.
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

import net.talvovia.block.MiniMachineMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * One JEI category per mini-machine, parameterised by a layout {@link Kind} (inputs run in x,
 * output on the right).
 */
public final class MiniMachineCategory implements IRecipeCategory<MachineRecipes.MiniRecipe> {
    /**
     * The length of each constant's input array caps how many recipe inputs get a slot: the mixer
     * has two wells, and the froather and ice maker have one each.
     */
    public enum Kind {
        MIXER(JeiMachineBackground.MIXER, new int[] {MiniMachineMenu.INPUT0_X, MiniMachineMenu.INPUT1_X},
                MiniMachineMenu.DOUBLE_OUTPUT_X),
        MILK_FROATHER(JeiMachineBackground.FROATHER, new int[] {MiniMachineMenu.SINGLE_INPUT_X},
                MiniMachineMenu.SINGLE_OUTPUT_X),
        ICE_MAKER(JeiMachineBackground.ICE, new int[] {MiniMachineMenu.SINGLE_INPUT_X},
                MiniMachineMenu.SINGLE_OUTPUT_X);

        final JeiMachineBackground.Mini palette;
        final int[] inputXsAbs;
        final int outputXAbs;

        Kind(JeiMachineBackground.Mini palette, int[] inputXsAbs, int outputXAbs) {
            this.palette = palette;
            this.inputXsAbs = inputXsAbs;
            this.outputXAbs = outputXAbs;
        }
    }

    private final IRecipeType<MachineRecipes.MiniRecipe> type;

    private final Component title;

    private final IDrawable icon;

    private final Kind kind;

    public MiniMachineCategory(IRecipeType<MachineRecipes.MiniRecipe> type, Component title,
            Item iconItem, Kind kind, IJeiHelpers helpers) {
        this.type = type;
        this.title = title;
        this.icon = helpers.getGuiHelper().createDrawableItemStack(new ItemStack(iconItem));
        this.kind = kind;
    }

    @Override public IRecipeType<MachineRecipes.MiniRecipe> getRecipeType() {
        return type;
    }

    @Override public Component getTitle() {
        return title;
    }

    @Override public int getWidth() {
        return JeiMachineBackground.PW;
    }

    @Override public int getHeight() {
        return JeiMachineBackground.PH;
    }

    @Override public IDrawable getIcon() {
        return icon;
    }

    @Override public boolean needsRecipeBorder() {
        return false;
    }

    @Override public void draw(MachineRecipes.MiniRecipe recipe, IRecipeSlotsView slotsView,
            GuiGraphicsExtractor g, double mouseX, double mouseY) {
        // The recipe and mouse position are ignored, so every recipe in one category shows the
        // same plate.
        JeiMachineBackground.drawMiniPlate(g, kind.palette, kind.inputXsAbs, kind.outputXAbs);
    }

    @Override public void setRecipe(IRecipeLayoutBuilder builder, MachineRecipes.MiniRecipe recipe,
            IFocusGroup focusGroup) {
        int y = JeiMachineBackground.ROW_LOCAL;
        int[] wells = kind.inputXsAbs;
        int i = 0;
        // Map.of gives no fixed iteration order, so which input lands in which well need not
        // follow the order the recipe was written in; for the mixer, either the milk bucket or the
        // bowls may take the first well.
        for (Map.Entry<Item, Integer> e : recipe.inputs().entrySet()) {
            // Any inputs beyond the number of wells get no slot.
            if (i >= wells.length) {
                break;
            }
            // A well x is the left edge of its slot plus OX. For example, the mixer's first well at
            // 46 gives a slot at 36.
            int x = wells[i] - JeiMachineBackground.OX;
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .add(new ItemStack(e.getKey(), e.getValue()));
            i++;
        }
        // The slot shows outputCount, so the ice maker shows a stack of 8 ice; the recipe's
        // returns list gets no slot here.
        builder.addSlot(RecipeIngredientRole.OUTPUT, kind.outputXAbs - JeiMachineBackground.OX, y)
                .add(new ItemStack(recipe.output(), recipe.outputCount()));
    }
}
