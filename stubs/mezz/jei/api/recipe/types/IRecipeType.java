package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

/** Stand-in for JEI's recipe type: an id and the class of its recipes. */
public interface IRecipeType<T> {
    Identifier getUid();

    static <T> IRecipeType<T> create(Identifier uid, Class<? extends T> recipeClass) {
        return new Of<>(uid, recipeClass);
    }

    record Of<T>(Identifier getUid, Class<? extends T> recipeClass) implements IRecipeType<T> {
    }
}
