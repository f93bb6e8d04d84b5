package mezz.jei.api.registration;

import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.world.item.Item;

/** Stand-in for JEI's catalyst registration: the items that make a recipe type. */
public interface IRecipeCatalystRegistration {
    void addCraftingStation(IRecipeType<?> recipeType, Item... items);
}
