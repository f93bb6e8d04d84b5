package net.minecraft.world.level.material;

/** Stand-in for the game's MapColor: a block's colour on maps. */
public final class MapColor {
    public static final MapColor METAL = new MapColor(0xA7A7A7);
    public static final MapColor COLOR_BROWN = new MapColor(0x664C33);

    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
