package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.world.item.ItemStack;

/** Stand-in for JEI's GUI helper: drawables made from stacks. */
public interface IGuiHelper {
    IDrawable createDrawableItemStack(ItemStack stack);
}
