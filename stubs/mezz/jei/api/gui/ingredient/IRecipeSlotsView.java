package mezz.jei.api.gui.ingredient;

/** Stand-in for JEI's view of a laid-out recipe's slots; the mod's categories read nothing of it. */
public interface IRecipeSlotsView {
}
