/*
 * Plays each machine the way a player would, through TestHost. It places the machine looking south
 * so it faces north, opens it bare-handed and checks the sound played. It then puts stacks into
 * menu slots, runs broadcastChanges as the host's tick and takes the output. In the coffeemaker
 * menu the low slots hold ingredients, slot 4 the cup and slot 5 the output, and menu slots from 6
 * map onto the player inventory from slot 9. Further tests cover shift, hotbar and double clicks,
 * saving, turned shapes and screen backgrounds.
 */
package net.talvovia;

import static net.talvovia.TestHost.count;
import static net.talvovia.TestHost.open;
import static net.talvovia.TestHost.place;
import static net.talvovia.TestHost.put;
import static net.talvovia.TestHost.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.talvovia.block.CoffeemakerBlockEntity;
import net.talvovia.init.ModItems;
import net.talvovia.init.ModSoundEvents;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The four machines, placed, used and clicked as in the game, and their screens. */
class MachinesTest {
    /**
     * Machines end up at this position because place clicks the top face of the block below it.
     */
    private static final BlockPos AT = new BlockPos(0, 64, 0);
    private Level level;
    private Player player;

    @BeforeAll
    static void load() {
        StandInLoader.load();
    }

    @BeforeEach
    void newWorld() {
        // A server-side level, so openMenu really opens menus and plays sounds; each test gets a
        // new one.
        level = new Level(false);
        player = TestHost.player(level);
    }

    private AbstractContainerMenu placeAndOpen(Item machine, SoundEvent sound) {
        place(player, machine, AT, Direction.SOUTH);
        AbstractContainerMenu menu = open(player, AT);
        // The first recorded sound must be the machine's own, played by openMenu.
        assertEquals(sound, level.getPlayedSounds().get(0).sound());
        return menu;
    }

    private static void assertStack(Item item, int count, ItemStack stack) {
        // The stack's text is the failure message, so a mismatch shows both item and count.
        assertEquals(item, stack.getItem(), stack.toString());
        assertEquals(count, stack.getCount(), stack.toString());
    }

    @Test
    void coffeemakerBrewsTheBatchAndHandsBackTheContainers() {
        AbstractContainerMenu menu = placeAndOpen(ModItems.COFFEEMAKER, ModSoundEvents.COFFEEMAKER_WORK);
        put(menu, player, 0, new ItemStack(ModItems.COFFEE_BEAN, 8));
        put(menu, player, 4, new ItemStack(ModItems.MUG, 2));
        // The output is read only after broadcastChanges, the same tick TestHost.take runs first.
        menu.broadcastChanges();
        assertStack(ModItems.ESPRESSO, 2, menu.getSlot(5).getItem());
        assertStack(ModItems.ESPRESSO, 2, take(menu, player, 5));
        // Taking the two espresso used up all 8 beans and both mugs.
        assertTrue(menu.getSlot(0).getItem().isEmpty() && menu.getSlot(4).getItem().isEmpty());

        put(menu, player, 0, new ItemStack(ModItems.ESPRESSO));
        put(menu, player, 1, new ItemStack(ModItems.MILK_FOAM_CUP));
        put(menu, player, 2, new ItemStack(ModItems.MILK_CUP));
        put(menu, player, 4, new ItemStack(ModItems.MUG));
        assertStack(ModItems.CAPPUCCINO, 1, take(menu, player, 5));
        // Two glass cups and one mug come back to the inventory, while the cup slot's mug leaves
        // as the cappuccino.
        assertEquals(2, count(player, ModItems.GLASS_CUP));
        assertEquals(1, count(player, ModItems.MUG));

        // 17 espresso outweigh every smaller recipe: one black coffee, 17 mugs back.
        put(menu, player, 0, new ItemStack(ModItems.ESPRESSO, 16));
        // The 17 are split as 16 and 1 over two slots, so the recipe counts espresso across the
        // ingredient slots.
        put(menu, player, 1, new ItemStack(ModItems.ESPRESSO, 1));
        put(menu, player, 4, new ItemStack(ModItems.MUG));
        assertStack(ModItems.BLACK_COFFEE, 1, take(menu, player, 5));
        // The 1 is the mug from the cappuccino round, and the 17 are the espresso mugs.
        assertEquals(1 + 17, count(player, ModItems.MUG));

        player.closeContainer();
        // After the last batch, every slot of the block entity itself is empty.
        assertTrue(level.getBlockEntity(AT) instanceof CoffeemakerBlockEntity be && be.isEmpty());
    }

    @Test
    void coffeemakerCupDecidesTheRecipeAndShiftClicksMoveStacks() {
        AbstractContainerMenu menu = placeAndOpen(ModItems.COFFEEMAKER, ModSoundEvents.COFFEEMAKER_WORK);
        put(menu, player, 0, new ItemStack(ModItems.ESPRESSO, 2));
        put(menu, player, 1, new ItemStack(ModItems.WHIPPED_CREAM_BOWL, 2));
        // With espresso and whipped cream in place, a glass cup is refused and stays carried.
        assertStack(ModItems.GLASS_CUP, 1, put(menu, player, 4, new ItemStack(ModItems.GLASS_CUP)));
        put(menu, player, 4, new ItemStack(ModItems.BLACK_GOLD_CUP));
        assertStack(ModItems.BLACK_GOLD_COFFEE, 1, take(menu, player, 5));
        // The whipped cream's bowl goes back to the inventory.
        assertEquals(1, count(player, Items.BOWL));

        // A mug from the inventory (menu slot 6 is inventory slot 9) goes to the cup slot.
        player.getInventory().setItem(9, new ItemStack(ModItems.MUG, 3));
        menu.clicked(6, 0, ClickType.QUICK_MOVE, player);
        assertStack(ModItems.MUG, 3, menu.getSlot(4).getItem());
        // Other items go to the ingredient slots, joining the same item first.
        player.getInventory().setItem(10, new ItemStack(ModItems.ESPRESSO, 3));
        menu.clicked(7, 0, ClickType.QUICK_MOVE, player);
        // Slot 0 had 2 espresso, one went into the black gold coffee, and the 3 added make 4.
        assertStack(ModItems.ESPRESSO, 4, menu.getSlot(0).getItem());

        // A shift-click on the output brews one batch (con panna in mugs) into the inventory.
        menu.broadcastChanges();
        menu.clicked(5, 0, ClickType.QUICK_MOVE, player);
        assertEquals(1, count(player, ModItems.CON_PANNA));
        // The batch used one espresso, leaving 3 of the 4.
        assertStack(ModItems.ESPRESSO, 3, menu.getSlot(0).getItem());
        // And machine slots go back to the inventory.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        // Quick-moving slot 0 sends those 3 espresso into the inventory.
        assertEquals(3, count(player, ModItems.ESPRESSO));
    }

    @Test
    void coffeemakerBrewsForEveryClickThatTakesTheOutput() {
        AbstractContainerMenu menu = placeAndOpen(ModItems.COFFEEMAKER, ModSoundEvents.COFFEEMAKER_WORK);
        put(menu, player, 0, new ItemStack(ModItems.COFFEE_BEAN, 8));
        put(menu, player, 4, new ItemStack(ModItems.MUG, 4));
        // A hotbar key (menu slot 36 is hotbar slot 3) brews the batch into that slot.
        menu.broadcastChanges();
        menu.clicked(5, 3, ClickType.SWAP, player);
        assertStack(ModItems.ESPRESSO, 2, player.getInventory().getItem(3));
        // 8 beans and 4 mugs gave 2 espresso, leaving 2 mugs and no beans.
        assertStack(ModItems.MUG, 2, menu.getSlot(4).getItem());
        assertTrue(menu.getSlot(0).getItem().isEmpty());

        // A held stack without room for the whole batch takes nothing.
        put(menu, player, 0, new ItemStack(ModItems.COFFEE_BEAN, 8));
        menu.broadcastChanges();
        // The carried 15 come back untouched and the beans stay put, so no batch ran.
        assertStack(ModItems.ESPRESSO, 15, put(menu, player, 5, new ItemStack(ModItems.ESPRESSO, 15)));
        assertStack(ModItems.COFFEE_BEAN, 8, menu.getSlot(0).getItem());
        // A double-click gathers the espresso in the inventory and brews nothing.
        menu.setCarried(new ItemStack(ModItems.ESPRESSO));
        menu.clicked(6, 0, ClickType.PICKUP_ALL, player);
        // The 1 carried plus the 2 in hotbar slot 3 make 3. The untouched beans show the output
        // slot was not gathered.
        assertStack(ModItems.ESPRESSO, 3, menu.getCarried());
        assertStack(ModItems.COFFEE_BEAN, 8, menu.getSlot(0).getItem());
    }

    @Test
    void coffeemakerContentsAreSavedAndLoaded() {
        place(player, ModItems.COFFEEMAKER, AT, Direction.SOUTH);
        CoffeemakerBlockEntity be = (CoffeemakerBlockEntity) level.getBlockEntity(AT);
        be.setItem(2, new ItemStack(ModItems.MILK_CUP, 5));
        be.setItem(CoffeemakerBlockEntity.CUP_SLOT, new ItemStack(ModItems.MUG, 7));
        ValueOutput saved = new ValueOutput();
        // saveWithoutMetadata writes the slots into the ValueOutput, whose values then feed a new
        // entity.
        be.saveWithoutMetadata(saved);

        CoffeemakerBlockEntity loaded = new CoffeemakerBlockEntity(AT, be.getBlockState());
        loaded.loadWithComponents(new ValueInput(saved.values()));
        assertStack(ModItems.MILK_CUP, 5, loaded.itemAt(2));
        assertStack(ModItems.MUG, 7, loaded.cupStack());
        // An empty slot stays empty across the round trip.
        assertTrue(loaded.itemAt(0).isEmpty());
    }

    @Test
    void mixerWhipsCreamFirstThenPressesApples() {
        AbstractContainerMenu menu = placeAndOpen(ModItems.MIXER, ModSoundEvents.MIXER_WORK);
        put(menu, player, 0, new ItemStack(Items.MILK_BUCKET));
        put(menu, player, 1, new ItemStack(Items.BOWL, 4));
        assertStack(ModItems.WHIPPED_CREAM_BOWL, 4, take(menu, player, 2));
        // The milk bucket's empty bucket goes back to the inventory.
        assertEquals(1, count(player, Items.BUCKET));

        put(menu, player, 0, new ItemStack(Items.APPLE, 3));
        put(menu, player, 1, new ItemStack(ModItems.GLASS_CUP, 2));
        assertStack(ModItems.APPLE_JUICE, 2, take(menu, player, 2));
        // Two cups took two apples, so one of the three apples remains.
        assertStack(Items.APPLE, 1, menu.getSlot(0).getItem());
        assertTrue(menu.getSlot(1).getItem().isEmpty());
    }

    @Test
    void milkFroatherFoamsEveryMilkCup() {
        AbstractContainerMenu menu = placeAndOpen(ModItems.MILK_FROATHER, ModSoundEvents.MILK_FROATHER_WORK);
        put(menu, player, 0, new ItemStack(ModItems.MILK_CUP, 20));
        // All 20 milk cups foam in a single take.
        assertStack(ModItems.MILK_FOAM_CUP, 20, take(menu, player, 1));
        assertTrue(menu.getSlot(0).getItem().isEmpty());

        // A hotbar key foams the batch into that hotbar slot.
        put(menu, player, 0, new ItemStack(ModItems.MILK_CUP, 3));
        menu.broadcastChanges();
        menu.clicked(1, 4, ClickType.SWAP, player);
        // Button 4 of a SWAP targets hotbar slot 4, which receives all 3 foam cups.
        assertStack(ModItems.MILK_FOAM_CUP, 3, player.getInventory().getItem(4));
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // A held stack without room for the batch takes nothing, and a double-click foams nothing.
        put(menu, player, 0, new ItemStack(ModItems.MILK_CUP, 20));
        menu.broadcastChanges();
        // The 50 carried foam cups come back unchanged, so the batch of 20 was not taken.
        assertStack(ModItems.MILK_FOAM_CUP, 50, put(menu, player, 1, new ItemStack(ModItems.MILK_FOAM_CUP, 50)));
        menu.setCarried(new ItemStack(ModItems.MILK_FOAM_CUP));
        menu.clicked(5, 0, ClickType.PICKUP_ALL, player);
        // The 1 carried plus the 3 in hotbar slot 4 make 4. The earlier 20 were taken into the
        // carried stack and then cleared by put, so they do not count.
        assertStack(ModItems.MILK_FOAM_CUP, 4, menu.getCarried());
        assertStack(ModItems.MILK_CUP, 20, menu.getSlot(0).getItem());
    }

    @Test
    void iceMakerFreezesAWaterBucket() {
        AbstractContainerMenu menu = placeAndOpen(ModItems.ICE_MAKER, ModSoundEvents.ICE_MAKER_WORK);
        put(menu, player, 0, new ItemStack(Items.WATER_BUCKET));
        menu.broadcastChanges();
        menu.clicked(1, 0, ClickType.QUICK_MOVE, player);
        // A shift-click on the output sends 8 ice and the bucket to the inventory.
        assertEquals(8, count(player, ModItems.ICE));
        assertEquals(1, count(player, Items.BUCKET));
    }

    @Test
    void machinesFaceThePlayerAndTurnTheirShape() {
        place(player, ModItems.COFFEEMAKER, AT, Direction.SOUTH);
        BlockState north = level.getBlockState(AT);
        // Looking south gives a NORTH facing, toward the player.
        assertEquals(Direction.NORTH, north.getValue(HorizontalDirectionalBlock.FACING));
        // The protrusion sits on the side toward the player.
        assertTrue(north.getShape(level, AT).toAabbs().contains(new AABB(5 / 16.0, 0, 0, 13 / 16.0, 7 / 16.0, 1 / 16.0)));

        BlockPos east = AT.relative(Direction.EAST).relative(Direction.EAST);
        place(player, ModItems.COFFEEMAKER, east, Direction.WEST);
        BlockState state = level.getBlockState(east);
        assertEquals(Direction.EAST, state.getValue(HorizontalDirectionalBlock.FACING));
        List<AABB> outline = state.getShape(level, east).toAabbs();
        // rotateBaseShape's EAST case turns the north box (5/16, 0, 0) to (13/16, 7/16, 1/16) as
        // follows: minX = 1 - 1/16 = 15/16, minZ = old minX 5/16, maxX = 1 - 0 = 1, maxZ = old
        // maxX 13/16.
        assertTrue(outline.contains(new AABB(15 / 16.0, 0, 5 / 16.0, 1, 7 / 16.0, 13 / 16.0)), outline::toString);
        // The outline and the collision shape must be the same boxes.
        assertEquals(outline, state.getCollisionShape(level, east).toAabbs());

        BlockPos mixer = east.relative(Direction.EAST).relative(Direction.EAST);
        place(player, ModItems.MIXER, mixer, Direction.WEST);
        // The mixer turns the same way.
        assertEquals(Direction.EAST, level.getBlockState(mixer).getValue(HorizontalDirectionalBlock.FACING));
    }

    @Test
    void eachMachineScreenDrawsItsTextureCentred() {
        List<MenuType<?>> types = List.of(Talvovia.COFFEEMAKER_MENU, Talvovia.MIXER_MENU,
                Talvovia.MILK_FROATHER_MENU, Talvovia.ICE_MAKER_MENU);
        List<String> textures = List.of("coffeemaker", "mixer", "milk_froather", "ice_maker");
        for (int i = 0; i < types.size(); i++) {
            AbstractContainerScreen<?> screen = MenuScreens.create(types.get(i), i, player.getInventory(), Component.literal(""));
            // A 400 by 300 screen leaves room to centre the 176 by 176 texture.
            screen.init(400, 300);
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            screen.extractBackground(graphics, 0, 0, 0f);
            String path = "textures/gui/" + textures.get(i) + ".png";
            // Exactly one blit is expected, at ((400 - 176) / 2, (300 - 176) / 2) = (112, 62),
            // drawing the whole texture.
            assertEquals(List.of(new GuiGraphicsExtractor.Blit(RenderPipelines.GUI_TEXTURED, Talvovia.id(path),
                    (400 - 176) / 2, (300 - 176) / 2, 0f, 0f, 176, 176, 176, 176)), graphics.calls());
            // The texture file must also exist among the resources.
            assertTrue(getClass().getClassLoader().getResource("assets/talvovia/" + path) != null, path);
        }
    }
}
