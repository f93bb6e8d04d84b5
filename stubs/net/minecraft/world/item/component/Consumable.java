package net.minecraft.world.item.component;

/** Stand-in for the game's Consumable component: how long using the item takes. */
public record Consumable(float consumeSeconds) {
}
