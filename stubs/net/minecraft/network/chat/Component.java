package net.minecraft.network.chat;

/** Stand-in for the game's Component: text that is a translation key or a literal, plus appended parts. */
public interface Component {
    /** The plain text: translation keys are shown as the keys themselves. */
    String getString();

    MutableComponent copy();

    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
