package net.minecraft.world.level.gameevent;

/** Stand-in for the game's GameEvent: a named happening that sculk and the like could hear. */
public record GameEvent(String name) {
    public static final GameEvent FLUID_PLACE = new GameEvent("fluid_place");
    public static final GameEvent FLUID_PICKUP = new GameEvent("fluid_pickup");
}
