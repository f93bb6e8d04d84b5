package mezz.jei.api.gui.drawable;

/** Stand-in for JEI's drawable (an icon or background); the stand-in draws nothing. */
public interface IDrawable {
}
