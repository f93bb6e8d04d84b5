/*
 * Milk froather screen that passes its menu and its own texture to the shared mini-machine screen,
 * which handles window sizing and the background drawing.
 */
package net.talvovia.client.gui;

import net.talvovia.Talvovia;
import net.talvovia.block.MilkFroatherMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class MilkFroatherScreen extends MiniMachineScreen<MilkFroatherMenu> {
    private static final Identifier TEX =
            Talvovia.id("textures/gui/milk_froather.png");

    public MilkFroatherScreen(MilkFroatherMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, TEX);
    }
}
