/*
 * Checks what loading the mod leaves behind. It counts the entries each registry holds under the
 * mod's namespace, checks which screen class each menu type builds and that the use-block hook
 * answers, and checks the creative tab's contents, order, icon and title.
 */
package net.talvovia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.talvovia.client.gui.CoffeemakerScreen;
import net.talvovia.client.gui.IceMakerScreen;
import net.talvovia.client.gui.MilkFroatherScreen;
import net.talvovia.client.gui.MixerScreen;
import net.talvovia.init.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loaded through fabric.mod.json, and its creative tab. */
class TalvoviaLoadTest {
    /**
     * The inventory of a player on a client-side level, used to build the screens.
     */
    static final Inventory CLIENT_INVENTORY = new Player(new Level(true), UUID.randomUUID()).getInventory();

    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    private static long modEntries(Registry<?> registry) {
        // Counts only ids whose namespace is the mod id, so vanilla entries are left out.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(Talvovia.MOD_ID)).count();
    }

    @Test
    void loadingRegistersEverythingAndBindsTheScreens() {
        // 58 items, matching the 58 stacks the creative tab shows below.
        assertEquals(58, modEntries(BuiltInRegistries.ITEM));
        assertEquals(6 + 49, modEntries(BuiltInRegistries.BLOCK));
        // Sound events, block entity types and menus number four each, as many as the machines.
        assertEquals(4, modEntries(BuiltInRegistries.SOUND_EVENT));
        assertEquals(1, modEntries(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(4, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(4, modEntries(BuiltInRegistries.MENU));
        Component title = Component.literal("machine");
        // Each menu type must build its own screen class on the client inventory.
        assertInstanceOf(CoffeemakerScreen.class, MenuScreens.create(Talvovia.COFFEEMAKER_MENU, 1, CLIENT_INVENTORY, title));
        assertInstanceOf(MixerScreen.class, MenuScreens.create(Talvovia.MIXER_MENU, 2, CLIENT_INVENTORY, title));
        assertInstanceOf(MilkFroatherScreen.class, MenuScreens.create(Talvovia.MILK_FROATHER_MENU, 3, CLIENT_INVENTORY, title));
        assertInstanceOf(IceMakerScreen.class, MenuScreens.create(Talvovia.ICE_MAKER_MENU, 4, CLIENT_INVENTORY, title));

        // The use-block hook listens: a milk bucket fills a cauldron.
        Level level = new Level(false);
        Player player = new Player(level, UUID.randomUUID());
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.MILK_BUCKET));
        // The hit on the cauldron's top face goes straight to the event's invoker, so SUCCESS can
        // only come from a listener the mod registered.
        assertEquals(InteractionResult.SUCCESS, UseBlockCallback.EVENT.invoker()
                .interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP)));
    }

    @Test
    void creativeTabListsTheItemsInRegistrationOrder() {
        // The tab is registered under the id main in the mod's namespace.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Talvovia.id("main"));
        // buildContents yields the tab's stacks; only their items are compared.
        List<Item> shown = tab.buildContents().stream().map(ItemStack::getItem).toList();
        assertEquals(58, shown.size());
        assertEquals(List.of(ModItems.COFFEE_BEAN, ModItems.GLASS_CUP, ModItems.BLACK_GOLD_CUP, ModItems.MUG,
                ModItems.MILK_CUP), shown.subList(0, 5));
        // Index 57 is the 58th and last item.
        assertEquals(ModItems.BLACK_GOLD_DOUBLE_ESPRESSO, shown.get(57));
        // The whole list must match ModItems.all() in its iteration order.
        assertEquals(List.copyOf(ModItems.all().values()), shown);
        assertEquals(ModItems.COFFEE_BEAN, tab.getIconItem().getItem());
        // The title comes back as its translation key.
        assertEquals("itemGroup.talvovia.main", tab.getDisplayName().getString());
    }
}
