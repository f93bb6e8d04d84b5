/*
 * Draws the coffeemaker's container screen. The constructor sizes the window from the menu's image
 * constants. Each frame, the base background is drawn first and then the texture is laid over the
 * window area.
 */
package net.talvovia.client.gui;

import net.talvovia.Talvovia;
import net.talvovia.block.CoffeemakerMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class CoffeemakerScreen extends AbstractContainerScreen<CoffeemakerMenu> {

    private static final Identifier GUI_TEXTURE =
            Talvovia.id("textures/gui/coffeemaker.png");

    public CoffeemakerScreen(CoffeemakerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, CoffeemakerMenu.IMAGE_WIDTH, CoffeemakerMenu.IMAGE_HEIGHT);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor extractor, int mx, int my, float partialTicks) {
        super.extractBackground(extractor, mx, my, partialTicks);

        // Draw the GUI background texture
        int x = this.leftPos;
        // Centers the window vertically, so a screen height of 240 with an image height of 176
        // gives y = 32, while x reuses the base class's left position.
        int y = (this.height - this.imageHeight) / 2;
        extractor.blit(RenderPipelines.GUI_TEXTURED, GUI_TEXTURE, x, y,
                0f, 0f, this.imageWidth, this.imageHeight, 176, 176);
    }
}
