package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Stand-in for the game's CollisionContext (who is colliding); the mod's shapes don't depend on it. */
public interface CollisionContext {
    static CollisionContext of(Entity entity) {
        return new CollisionContext() {};
    }
}
