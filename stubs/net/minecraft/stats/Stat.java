package net.minecraft.stats;

/** Stand-in for the game's Stat: one value of a statistic type. */
public record Stat<T>(StatType<T> type, T value) {
}
