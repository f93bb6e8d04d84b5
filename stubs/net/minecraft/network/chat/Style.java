package net.minecraft.network.chat;

/** Stand-in for the game's Style: italic and an RGB colour. */
public record Style(boolean italic, Integer color) {
    public static final Style EMPTY = new Style(false, null);

    public Style withItalic(boolean italic) {
        return new Style(italic, color);
    }

    public Style withColor(int rgb) {
        return new Style(italic, rgb);
    }
}
