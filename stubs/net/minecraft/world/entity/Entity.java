package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Entity: lives in a level, has a UUID, and keeps the stacks it dropped. */
public class Entity {
    private final Level level;
    private final UUID uuid;
    private final List<ItemStack> dropped = new ArrayList<>();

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

    public void spawnAtLocation(ServerLevel level, ItemStack stack) {
        dropped.add(stack);
    }

    /** Host-side: the stacks this entity dropped into the world. */
    public List<ItemStack> getDroppedItems() {
        return dropped;
    }
}
