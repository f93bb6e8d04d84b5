/*
 * Registers a single creative tab in the top row at column 0. Its icon is a coffee bean stack, and
 * its contents are every item in ModItems' registry.
 */
package net.talvovia.init;

import net.talvovia.Talvovia;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    public static void register() {
        Registry.register(
                BuiltInRegistries.CREATIVE_MODE_TAB,
                Talvovia.id("main"),
                CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                        .title(Component.translatable("itemGroup.talvovia.main"))
                        .icon(() -> new ItemStack(ModItems.COFFEE_BEAN))
                        .displayItems((params, output) -> {
                            // The callback runs when the tab's contents are built and walks
                            // ModItems.all() in registration order, so that order is the order
                            // shown in the tab.
                            for (Item item : ModItems.all().values()) {
                                output.accept(item);
                            }
                        })
                        .build()
        );
    }
}
