package net.minecraft.stats;

/** Stand-in for the game's StatType: a kind of statistic, such as items used. */
public final class StatType<T> {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
