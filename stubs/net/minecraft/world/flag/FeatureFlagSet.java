package net.minecraft.world.flag;

/** Stand-in for the game's FeatureFlagSet; the stand-in has no optional features. */
public final class FeatureFlagSet {
}
