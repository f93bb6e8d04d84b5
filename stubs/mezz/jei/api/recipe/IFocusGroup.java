package mezz.jei.api.recipe;

/** Stand-in for JEI's focus (the ingredient a player looks up); the stand-in has none. */
public interface IFocusGroup {
}
