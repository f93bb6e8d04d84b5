/*
 * JEI entry point, discovered through its annotation, that wires the machines into JEI in three
 * steps: it registers categories, then recipe lists from MachineRecipes, then each machine item as
 * the catalyst for its category. The recipe types are shared static keys, so a category, its
 * recipes and its catalyst are linked only by using the same type constant. The coffeemaker has
 * its own category class, while the mixer, froather and ice maker share MiniMachineCategory with
 * different kinds.
 */
package net.talvovia.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.talvovia.init.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

@JeiPlugin
public class TalvoviaJeiPlugin implements IModPlugin {
    /**
     * The id JEI uses for this plugin: talvovia:jei/main.
     */
    public static final Identifier UID = Identifier.fromNamespaceAndPath(TalvoviaJeiConstants.MOD_ID, "jei/main");

    private static final IRecipeType<MachineRecipes.CoffeeRecipe> COFFEE_TYPE =
            IRecipeType.create(TalvoviaJeiConstants.COFFEEMAKER, MachineRecipes.CoffeeRecipe.class);
    /**
     * The three small machines share the MiniRecipe class but are kept apart by their ids.
     */
    private static final IRecipeType<MachineRecipes.MiniRecipe> MIXER_TYPE =
            IRecipeType.create(TalvoviaJeiConstants.MIXER, MachineRecipes.MiniRecipe.class);
    private static final IRecipeType<MachineRecipes.MiniRecipe> FROATHER_TYPE =
            IRecipeType.create(TalvoviaJeiConstants.MILK_FROATHER, MachineRecipes.MiniRecipe.class);
    private static final IRecipeType<MachineRecipes.MiniRecipe> ICE_TYPE =
            IRecipeType.create(TalvoviaJeiConstants.ICE_MAKER, MachineRecipes.MiniRecipe.class);

    @Override
    public Identifier getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IJeiHelpers helpers = registration.getJeiHelpers();
        // Titles are translation keys, resolved through the language files.
        registration.addRecipeCategories(new CoffeeRecipeCategory(COFFEE_TYPE, Component.translatable("jei.category.talvovia.coffeemaker"), ModItems.COFFEEMAKER, helpers));
        registration.addRecipeCategories(new MiniMachineCategory(MIXER_TYPE, Component.translatable("jei.category.talvovia.mixer"), ModItems.MIXER, MiniMachineCategory.Kind.MIXER, helpers));
        registration.addRecipeCategories(new MiniMachineCategory(FROATHER_TYPE, Component.translatable("jei.category.talvovia.milk_froather"), ModItems.MILK_FROATHER, MiniMachineCategory.Kind.MILK_FROATHER, helpers));
        registration.addRecipeCategories(new MiniMachineCategory(ICE_TYPE, Component.translatable("jei.category.talvovia.ice_maker"), ModItems.ICE_MAKER, MiniMachineCategory.Kind.ICE_MAKER, helpers));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Each list is registered under the same type its category was created with.
        registration.addRecipes(COFFEE_TYPE, MachineRecipes.coffeeRecipes());
        registration.addRecipes(MIXER_TYPE, MachineRecipes.mixerRecipes());
        registration.addRecipes(FROATHER_TYPE, MachineRecipes.froatherRecipes());
        registration.addRecipes(ICE_TYPE, MachineRecipes.iceMakerRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Catalysts let players look up a machine's recipes from the machine item itself.
        registration.addCraftingStation(COFFEE_TYPE, ModItems.COFFEEMAKER);
        registration.addCraftingStation(MIXER_TYPE, ModItems.MIXER);
        registration.addCraftingStation(FROATHER_TYPE, ModItems.MILK_FROATHER);
        registration.addCraftingStation(ICE_TYPE, ModItems.ICE_MAKER);
    }
}
