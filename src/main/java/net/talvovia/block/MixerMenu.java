package net.talvovia.block;

import net.talvovia.Talvovia;
import net.minecraft.world.entity.player.Inventory;

/** Frullatore: due slot d'ingresso (es. latte + ciotola) + slot d'uscita. */
public class MixerMenu extends MiniMachineMenu {
    public MixerMenu(int containerId, Inventory inv, MixerBlockEntity be) {
        // Two ingredient slots select the paired input layout.
        super(Talvovia.MIXER_MENU, containerId, inv, be, MixerBlockEntity.INGREDIENT_SLOTS);
    }

    public MixerMenu(int containerId, Inventory inv) {
        // Client-side constructor, backed by a local two-slot container.
        super(Talvovia.MIXER_MENU, containerId, inv, MixerBlockEntity.INGREDIENT_SLOTS);
    }
}
