package net.talvovia.client.gui;

import net.talvovia.block.IceMakerMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class IceMakerScreen extends MiniMachineScreen<IceMakerMenu> {
    /**
     * Size and drawing come from MiniMachineScreen, so this texture must be 176 by 176.
     */
    private static final Identifier TEX =
            Identifier.fromNamespaceAndPath("talvovia", "textures/gui/ice_maker.png");

    public IceMakerScreen(IceMakerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, TEX);
    }
}
