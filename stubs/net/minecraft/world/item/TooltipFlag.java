package net.minecraft.world.item;

/** Stand-in for the game's TooltipFlag (normal or advanced tooltips); the mod reads nothing of it. */
public interface TooltipFlag {
}
