package net.minecraft.world.flag;

/** Stand-in for the game's FeatureFlags. */
public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();

    private FeatureFlags() {}
}
