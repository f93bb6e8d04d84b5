package net.minecraft.world.phys.shapes;

/** Stand-in for the game's CollisionContext (who is colliding); the mod's shapes don't depend on it. */
public interface CollisionContext {
}
