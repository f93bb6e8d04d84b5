/*
 * Mixer screen that gives its menu and a mixer texture to the shared mini-machine screen, which
 * does the sizing and drawing.
 */
package net.talvovia.client.gui;

import net.talvovia.Talvovia;
import net.talvovia.block.MixerMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class MixerScreen extends MiniMachineScreen<MixerMenu> {
    private static final Identifier TEX =
            Talvovia.id("textures/gui/mixer.png");

    public MixerScreen(MixerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, TEX);
    }
}
