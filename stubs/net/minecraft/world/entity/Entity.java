package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for the game's Entity: lives in a level, has a UUID and a position, and keeps the stacks
 * it dropped. Every entity has a player's size here.
 */
public class Entity {
    private final Level level;
    private final UUID uuid;
    private final List<ItemStack> dropped = new ArrayList<>();
    private double x;
    private double y;
    private double z;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** 0.6 wide and 1.8 high, standing on the position. */
    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public void spawnAtLocation(ServerLevel level, ItemStack stack) {
        dropped.add(stack);
    }

    /** Host-side: the stacks this entity dropped into the world. */
    public List<ItemStack> getDroppedItems() {
        return dropped;
    }
}
