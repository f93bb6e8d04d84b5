/*
 * Ice maker screen that hands its menu and an ice-maker texture to the shared mini-machine screen,
 * which does all of the sizing and drawing.
 */
package net.talvovia.client.gui;

import net.talvovia.Talvovia;
import net.talvovia.block.IceMakerMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class IceMakerScreen extends MiniMachineScreen<IceMakerMenu> {
    private static final Identifier TEX =
            Talvovia.id("textures/gui/ice_maker.png");

    public IceMakerScreen(IceMakerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, TEX);
    }
}
