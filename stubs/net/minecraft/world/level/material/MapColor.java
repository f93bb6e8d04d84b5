package net.minecraft.world.level.material;

/** Stand-in for the game's MapColor: a block's colour on maps. */
public final class MapColor {
    public static final MapColor METAL = new MapColor();
    public static final MapColor COLOR_BROWN = new MapColor();

    private MapColor() {}
}
