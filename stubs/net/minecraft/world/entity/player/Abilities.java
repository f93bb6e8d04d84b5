package net.minecraft.world.entity.player;

/** Stand-in for the game's Abilities: instabuild is true for a creative player. */
public class Abilities {
    public boolean instabuild;
}
