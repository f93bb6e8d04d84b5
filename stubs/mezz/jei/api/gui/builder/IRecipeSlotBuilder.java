package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

/** Stand-in for JEI's slot builder: the stacks a slot shows. */
public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder add(ItemStack stack);
}
