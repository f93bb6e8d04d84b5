/*
 * Drinks items through ItemStack.finishUsingItem in a shared server overworld and checks what
 * follows: effects and their durations, food level, what is left on the stack, and whether the
 * empty container is returned, dropped or withheld. Each test starts from a new player, and the
 * tooltip test collects the lines appendHoverText emits.
 */
package net.talvovia;

import static net.talvovia.TestHost.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.talvovia.init.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drinking coffees and ingredients, and the coffee tooltip. */
class DrinksTest {
    @TempDir
    static Path world;
    private static ServerLevel level;
    private Player player;

    @BeforeAll
    static void load() {
        StandInLoader.load();
        // One server and its overworld serve every test; it is built once, after
        // StandInLoader.load().
        level = new MinecraftServer(world).overworld();
    }

    @BeforeEach
    void newPlayer() {
        // A fresh player per test keeps effects, food and inventory from carrying over between
        // tests.
        player = TestHost.player(level);
    }

    /** The player finishes drinking from a stack of the item; returns that stack. */
    private ItemStack drink(Item item, int count) {
        // finishUsingItem shrinks this stack in place, so callers read the remaining count from
        // the returned stack.
        ItemStack stack = new ItemStack(item, count);
        stack.finishUsingItem(level, player);
        return stack;
    }

    private int ticks(Holder<MobEffect> effect) {
        MobEffectInstance running = player.getEffect(effect);
        // An absent effect reads as 0 ticks instead of null.
        return running == null ? 0 : running.getDuration();
    }

    @Test
    void aCoffeeGivesItsEffectsFoodAndTheCupBack() {
        player.getFoodData().setFoodLevel(10);
        // Raising TIME_SINCE_REST first means the later 0 shows that drinking resets it.
        player.awardStat(Stats.TIME_SINCE_REST);
        assertEquals(1, drink(ModItems.FLAT_WHITE, 2).getCount());
        assertEquals(400, ticks(MobEffects.SATURATION));
        assertEquals(400, ticks(MobEffects.RESISTANCE));
        // Food goes from 10 to 11, so a flat white adds one point.
        assertEquals(11, player.getFoodData().getFoodLevel());
        assertEquals(1, count(player, ModItems.MUG));
        assertEquals(0, player.getStat(Stats.CUSTOM.get(Stats.TIME_SINCE_REST)));

        drink(ModItems.HALF_LATTE, 1);
        assertEquals(2400, ticks(MobEffects.SPEED));
        // A longer effect already running is kept.
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 5000));
        drink(ModItems.HALF_LATTE, 1);
        assertEquals(5000, ticks(MobEffects.SPEED));
    }

    @Test
    void theCupIsDroppedOrWithheldWhenItCannotGoBack() {
        // All 36 main slots hold full stacks of apples, so the returned mug has nowhere to go and
        // is dropped.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.APPLE, 64));
        drink(ModItems.ESPRESSO, 1);
        assertEquals(List.of(ModItems.MUG), player.getDroppedItems().stream().map(ItemStack::getItem).toList());

        Player creative = TestHost.player(level);
        // With instabuild set, nothing is used up: the stack stays at 1 and no mug is handed back.
        creative.getAbilities().instabuild = true;
        ItemStack stack = new ItemStack(ModItems.ESPRESSO, 1);
        stack.finishUsingItem(level, creative);
        assertEquals(1, stack.getCount());
        assertEquals(0, count(creative, ModItems.MUG));

        // A living entity that is not a player gets its mug as a drop.
        LivingEntity other = new LivingEntity(level, UUID.randomUUID());
        new ItemStack(ModItems.ESPRESSO).finishUsingItem(level, other);
        assertEquals(ModItems.MUG, other.getDroppedItems().get(0).getItem());
    }

    @Test
    void ingredientsClearEffectsSlowAndHealOrFeed() {
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 100));
        player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 100));
        assertEquals(1, drink(ModItems.MILK_CUP, 2).getCount());
        // Two effects were running before; exactly one active effect remains after the milk cup.
        assertEquals(1, player.getActiveEffects().size());
        assertEquals(1, count(player, ModItems.GLASS_CUP));
        drink(ModItems.MILK_FOAM_CUP, 1);
        assertTrue(player.getActiveEffects().isEmpty());
        // A second foam cup, with no effects left to clear, still leaves none.
        drink(ModItems.MILK_FOAM_CUP, 1);
        assertTrue(player.getActiveEffects().isEmpty());

        assertEquals(0, drink(ModItems.CARAMEL_BOTTLE, 1).getCount());
        assertEquals(320, ticks(MobEffects.SLOWNESS));
        assertEquals(320, ticks(MobEffects.REGENERATION));
        assertEquals(1, count(player, Items.GLASS_BOTTLE));

        player.getFoodData().setFoodLevel(10);
        drink(ModItems.APPLE_JUICE, 1);
        assertEquals(12, player.getFoodData().getFoodLevel());
        // Glass cups add up across the test: one from the milk cup, two from the foam cups and one
        // from the juice make 4.
        assertEquals(4, count(player, ModItems.GLASS_CUP));

        player.getAbilities().instabuild = true;
        // With instabuild again, the bowl stack is kept and no bowl comes back.
        assertEquals(1, drink(ModItems.WHIPPED_CREAM_BOWL, 1).getCount());
        assertEquals(0, count(player, Items.BOWL));
    }

    @Test
    void theTooltipListsTheDescriptionThenEachEffect() {
        List<Component> lines = new ArrayList<>();
        ItemStack stack = new ItemStack(ModItems.BLACK_VELVET);
        stack.getItem().appendHoverText(stack, null, null, lines::add, null);
        // The strings come back as translation keys: the description first, then each effect with
        // its duration in minutes and seconds. The jump boost line carries a potency key that the
        // saturation line lacks.
        assertEquals(List.of("item.talvovia.black_velvet.desc", "effect.minecraft.saturation (00:12)",
                "effect.minecraft.jump_boost potion.potency.1 (02:00)"), lines.stream().map(Component::getString).toList());
    }
}
