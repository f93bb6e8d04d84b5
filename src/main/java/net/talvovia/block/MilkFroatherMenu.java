package net.talvovia.block;

import net.talvovia.Talvovia;
import net.minecraft.world.entity.player.Inventory;

/** Montaggione: una slot d'ingresso (tazza di latte) + slot d'uscita. */
public class MilkFroatherMenu extends MiniMachineMenu {
    public MilkFroatherMenu(int containerId, Inventory inv, MilkFroatherBlockEntity be) {
        // Server-side constructor bound to the block entity.
        super(Talvovia.MILK_FROATHER_MENU, containerId, inv, be, MilkFroatherBlockEntity.INGREDIENT_SLOTS);
    }

    public MilkFroatherMenu(int containerId, Inventory inv) {
        // Client-side constructor, backed by a local one-slot container.
        super(Talvovia.MILK_FROATHER_MENU, containerId, inv, MilkFroatherBlockEntity.INGREDIENT_SLOTS);
    }
}
