package net.minecraft.world.phys;

/** Stand-in for the game's AABB: an axis-aligned box in block units. */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
