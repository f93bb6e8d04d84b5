package net.talvovia;

import net.talvovia.client.gui.CoffeemakerScreen;
import net.talvovia.client.gui.IceMakerScreen;
import net.talvovia.client.gui.MilkFroatherScreen;
import net.talvovia.client.gui.MixerScreen;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

/**
 * Client entry point. It pairs each menu type with its screen.
 */
public class TalvoviaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The fields read here are only set in Talvovia.onInitialize. If this ran first, the
        // screens would be bound to null.
        MenuScreens.register(Talvovia.COFFEEMAKER_MENU, CoffeemakerScreen::new);
        MenuScreens.register(Talvovia.MIXER_MENU, MixerScreen::new);
        MenuScreens.register(Talvovia.MILK_FROATHER_MENU, MilkFroatherScreen::new);
        MenuScreens.register(Talvovia.ICE_MAKER_MENU, IceMakerScreen::new);
    }
}
