/*
 * Tests the advancements TalvoviaProgression awards for making and drinking coffee, and when it
 * awards them. One server is built over a temporary world folder for the whole class; each test
 * joins players with fresh random UUIDs so one test's records never satisfy another's checks.
 * Awards depend on the overworld clock, so tests set it before acting. Records live in the
 * overworld's data storage; the last test saves them and starts a second JVM running Restart on
 * the same folder, which must award on login from disk alone.
 */
package net.talvovia.advancement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.talvovia.Talvovia;
import net.talvovia.init.ModItems;
import net.talvovia.machine.ModRecipes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Advancements for what was made and drunk, by day and night, and replayed at login after a restart. */
class TalvoviaProgressionTest {
    /**
     * Static so the shared server, the second server in the fourth test and the restarted JVM all
     * use one folder.
     */
    @TempDir
    static Path world;
    /** One server for the class, whose overworld keeps the progress data. */
    private static MinecraftServer server;

    @BeforeAll
    static void load() {
        StandInLoader.load();
        server = new MinecraftServer(world);
    }

    private static ServerPlayer join(UUID uuid) {
        ServerPlayer player = new ServerPlayer(server.overworld(), uuid);
        server.placeNewPlayer(player);
        return player;
    }

    private static boolean has(MinecraftServer on, ServerPlayer player, String path) {
        // Takes the server as a parameter because Restart checks against its own server, not the
        // shared one.
        return player.getAdvancements().isDone(on.getAdvancements().get(Talvovia.id("talvovia/" + path)));
    }

    /** The player brews espresso from 4 beans in a coffeemaker they place. */
    private static void brewEspresso(ServerPlayer player) {
        // The x coordinate comes from the UUID hash to keep different players' coffeemakers apart
        // in the shared world.
        BlockPos at = new BlockPos(player.getUUID().hashCode(), 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COFFEEMAKER));
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(at, Direction.UP));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand, using the placed coffeemaker's block opens its menu, which is read
        // just below.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(at.relative(Direction.UP), Direction.NORTH));
        AbstractContainerMenu menu = player.containerMenu;
        // Inventory slots 9 and 10 receive the 4 beans and the mug that the following quick-moves
        // act on.
        player.getInventory().setItem(9, new ItemStack(ModItems.COFFEE_BEAN, 4));
        player.getInventory().setItem(10, new ItemStack(ModItems.MUG));
        menu.clicked(6, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(7, 0, ClickType.QUICK_MOVE, player);
        // Changes are broadcast after the two loading clicks and before the click on menu slot 5,
        // which per the method's note ends the brewing of the espresso.
        menu.broadcastChanges();
        menu.clicked(5, 0, ClickType.QUICK_MOVE, player);
        player.closeContainer();
    }

    @Test
    void makingDrinksAwardsTheCollectionAdvancements() {
        // 1000 ticks counts as day here; the second test sets 13000 for night.
        server.overworld().setOverworldClockTime(1000);
        ServerPlayer player = join(UUID.randomUUID());
        brewEspresso(player);
        assertTrue(has(server, player, "coffeeine_kick"));
        // One espresso earns coffeeine_kick but not barista_novice.
        assertFalse(has(server, player, "barista_novice"));

        // A LinkedHashSet keeps recipe order while counting each drink once, even when several
        // recipes share an output.
        Set<Item> drinks = new LinkedHashSet<>();
        ModRecipes.coffeeRecipeInfos().forEach(recipe -> drinks.add(recipe.output()));
        List<Item> made = new ArrayList<>(List.of(ModItems.ESPRESSO));
        for (Item drink : drinks) {
            // Espresso is skipped because it already opens the made list.
            if (drink == ModItems.ESPRESSO) continue;
            TalvoviaProgression.onCoffeeMade(player, drink);
            made.add(drink);
            // Awards come at 15 and 30 distinct drinks made, and menu_all only once all 42 are
            // made.
            assertEquals(made.size() >= 15, has(server, player, "menu_15"), made.size() + " made");
            assertEquals(made.size() >= 30, has(server, player, "menu_30"), made.size() + " made");
            assertEquals(made.size() == 42, has(server, player, "menu_all"), made.size() + " made");
            // bitter_end holds from the moment black coffee is among the drinks made.
            assertEquals(made.contains(ModItems.BLACK_COFFEE), has(server, player, "bitter_end"));
        }
        for (String path : List.of("barista_novice", "espresso_justice", "american_way", "italian_soul")) {
            assertTrue(has(server, player, path), path);
        }
    }

    @Test
    void seasonalSpecialsCountByDayAndByNight() {
        ServerPlayer player = join(UUID.randomUUID());
        server.overworld().setOverworldClockTime(13000);
        TalvoviaProgression.onCoffeeMade(player, ModItems.VIENNESE);
        TalvoviaProgression.onCoffeeMade(player, ModItems.HOT_COCOA);
        // Viennese and hot cocoa made at night earn christmas_special.
        assertTrue(has(server, player, "christmas_special"));
        for (Item autumn : List.of(ModItems.RED_VELVET, ModItems.APPLE_AMERICANO, ModItems.APPLE_SPARKLING_AMERICANO)) {
            TalvoviaProgression.onCoffeeMade(player, autumn);
        }
        // The three autumn drinks made at night do not earn autumn_special then.
        assertFalse(has(server, player, "autumn_special"));
        server.overworld().setOverworldClockTime(25000);
        TalvoviaProgression.onPlayerLogin(player);
        // 25000 ticks is 1000 into the next day; the login replays the night's records and now
        // awards autumn_special.
        assertTrue(has(server, player, "autumn_special"));

        ServerPlayer byDay = join(UUID.randomUUID());
        server.overworld().setOverworldClockTime(1000);
        TalvoviaProgression.onCoffeeMade(byDay, ModItems.VIENNESE);
        TalvoviaProgression.onCoffeeMade(byDay, ModItems.HOT_COCOA);
        TalvoviaProgression.onCoffeeMade(byDay, ModItems.RED_VELVET);
        TalvoviaProgression.onCoffeeMade(byDay, ModItems.APPLE_AMERICANO);
        // By day, four autumn drinks are not enough and the fifth completes the set, while the
        // Christmas pair made by day earns nothing.
        assertFalse(has(server, byDay, "autumn_special"));
        TalvoviaProgression.onCoffeeMade(byDay, ModItems.APPLE_SPARKLING_AMERICANO);
        assertTrue(has(server, byDay, "autumn_special"));
        assertFalse(has(server, byDay, "christmas_special"));
    }

    @Test
    void fiveCoffeesAMinuteApartAreAnOverdose() {
        ServerPlayer player = join(UUID.randomUUID());
        long[] drinkTimes = {0, 1200, 2400, 3600, 4801, 6000, 7200, 8400, 9600};
        for (int i = 0; i < drinkTimes.length; i++) {
            server.overworld().setOverworldClockTime(drinkTimes[i]);
            // Each pass drinks one espresso at the given tick.
            new ItemStack(ModItems.ESPRESSO).finishUsingItem(server.overworld(), player);
            // The gap of 1201 ticks before the fifth drink starts the count again.
            assertEquals(i == drinkTimes.length - 1, has(server, player, "caffeine_overdose"), "drink " + (i + 1));
        }
    }

    @Test
    void eachWorldKeepsItsRecordsInItsOverworld() {
        UUID uuid = UUID.randomUUID();
        // A second server in a subfolder, holding its own overworld and data.
        MinecraftServer other = new MinecraftServer(world.resolve("other"));
        // The first coffee on that server is made in the nether.
        TalvoviaProgression.onCoffeeMade(new ServerPlayer(other.nether(), uuid), ModItems.ESPRESSO);
        // The nether coffee's record lands in that server's overworld data storage.
        assertTrue(other.overworld().getDataStorage().computeIfAbsent(TalvoviaProgression.DATA_TYPE).contains(uuid, ModItems.ESPRESSO));
        // The same player on this server has made nothing here.
        assertFalse(has(server, join(uuid), "coffeeine_kick"));
    }

    @Test
    void aLoginAfterARestartAwardsFromTheSavedRecords() throws Exception {
        UUID uuid = UUID.randomUUID();
        // The espresso is brewed and the world saved before the second JVM starts.
        brewEspresso(join(uuid));
        server.saveAll();
        // The mod keeps its records for the life of the process, so the restart is a new JVM.
        Process restarted = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Restart.class.getName(), world.toString(), uuid.toString())
                .inheritIO().start();
        // Exit code 0 means the restarted server awarded coffeeine_kick.
        assertEquals(0, restarted.waitFor());
    }

    /** The restarted server: exits 0 when the player who joins gets coffeeine_kick. */
    static final class Restart {
        public static void main(String[] args) {
            StandInLoader.load();
            MinecraftServer restarted = new MinecraftServer(Path.of(args[0]));
            ServerPlayer player = new ServerPlayer(restarted.overworld(), UUID.fromString(args[1]));
            restarted.placeNewPlayer(player);
            System.exit(has(restarted, player, "coffeeine_kick") ? 0 : 1);
        }
    }
}
