package net.minecraft.world.item.component;

/** Stand-in for the game's TooltipDisplay (which tooltip parts are hidden); the mod reads nothing of it. */
public final class TooltipDisplay {
}
