package net.minecraft.world.item.component;

/** Stand-in for the game's Consumables: the default food and drink components. */
public final class Consumables {
    public static final Consumable DEFAULT_FOOD = new Consumable(1.6F);
    public static final Consumable DEFAULT_DRINK = new Consumable(1.6F);

    private Consumables() {}
}
