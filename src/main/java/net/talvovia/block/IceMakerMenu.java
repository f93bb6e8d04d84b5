/*
 * Binds the ice maker to MiniMachineMenu with one ingredient slot; one constructor takes the block
 * entity and the other takes none.
 */
package net.talvovia.block;

import net.talvovia.Talvovia;
import net.minecraft.world.entity.player.Inventory;

public class IceMakerMenu extends MiniMachineMenu {
    public IceMakerMenu(int containerId, Inventory inv, IceMakerBlockEntity be) {
        super(Talvovia.ICE_MAKER_MENU, containerId, inv, be, IceMakerBlockEntity.INGREDIENT_SLOTS);
    }

    public IceMakerMenu(int containerId, Inventory inv) {
        super(Talvovia.ICE_MAKER_MENU, containerId, inv, IceMakerBlockEntity.INGREDIENT_SLOTS);
    }
}
