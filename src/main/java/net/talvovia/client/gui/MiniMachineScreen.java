/*
 * Shared screen for the small machine menus: each subclass only hands over its texture, kept in a
 * final field, while the window size comes from the mini-machine menu constants and each frame
 * draws the default background before the texture.
 */
package net.talvovia.client.gui;

import net.talvovia.block.MiniMachineMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public abstract class MiniMachineScreen<M extends MiniMachineMenu> extends AbstractContainerScreen<M> {
    private final Identifier guiTexture;

    protected MiniMachineScreen(M menu, Inventory inv, Component title, Identifier guiTexture) {
        super(menu, inv, title, MiniMachineMenu.IMAGE_WIDTH, MiniMachineMenu.IMAGE_HEIGHT);
        this.guiTexture = guiTexture;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor extractor, int mx, int my, float partialTicks) {
        super.extractBackground(extractor, mx, my, partialTicks);

        int x = this.leftPos;
        // Centered vertically from the screen height; the last two blit arguments give the texture
        // sheet's size, 176 by 176.
        int y = (this.height - this.imageHeight) / 2;

        extractor.blit(
                RenderPipelines.GUI_TEXTURED,
                this.guiTexture,
                x, y,
                0f, 0f,
                this.imageWidth, this.imageHeight,
                176, 176
        );
    }
}
