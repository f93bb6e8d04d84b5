/*
 * Placeable drink whose consume effect is fixed by a Kind given at construction: clearing one
 * random active effect, slowness plus regeneration, or feeding from apple juice food. On the
 * server, after the superclass call, the effect is applied to players; outside creative, a
 * container item also goes to their inventory or is dropped when the inventory is full. Non-player
 * drinkers get neither the effect nor the container.
 */
package net.talvovia.item;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class IngredientDrinkItem extends PlaceableItem {
    public enum Kind {
        CLEAR_RANDOM,
        SLOW_REGEN,
        APPLE_JUICE
    }

    /**
     * 320 ticks is 16 seconds at 20 ticks per second.
     */
    private static final int EFFECT_TICKS = 320;
    /**
     * Apple juice adds 2 hunger and 2 × 1 × 2 = 4 saturation points, and can be drunk even when
     * full.
     */
    public static final FoodProperties APPLE_JUICE_FOOD = new FoodProperties.Builder()
            .nutrition(2)
            .saturationModifier(1f)
            .alwaysEdible()
            .build();
    /**
     * Gives zero nutrition and saturation but is always edible, so a drink using it can be
     * consumed whatever the hunger level.
     */
    public static final FoodProperties RAW_FOOD = new FoodProperties.Builder()
            .nutrition(0)
            .saturationModifier(0f)
            .alwaysEdible()
            .build();

    private final Item container;
    private final Kind kind;

    public IngredientDrinkItem(Item.Properties properties, Item container, Kind kind) {
        super(properties);
        this.container = container;
        this.kind = kind;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        super.finishUsingItem(stack, level, entity);
        if (!level.isClientSide() && entity instanceof Player player) {
            applyConsumeEffect(player);
            if (container != null && !player.getAbilities().instabuild) {
                // Item.finishUsingItem already used the drink up; creative players get no container.
                ItemStack empty = new ItemStack(container);
                if (!player.getInventory().add(empty)) {
                    player.drop(empty, false);
                }
            }
        }
        return stack;
    }

    private void applyConsumeEffect(Player player) {
        switch (kind) {
            case CLEAR_RANDOM -> clearOneRandomEffect(player);
            // Both effects are added without a duration check, so vanilla addEffect rules decide
            // how they combine with already active instances.
            case SLOW_REGEN -> {
                player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, EFFECT_TICKS));
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, EFFECT_TICKS));
            }
            case APPLE_JUICE -> player.getFoodData().eat(APPLE_JUICE_FOOD);
        }
    }

    private void clearOneRandomEffect(Player player) {
        Collection<MobEffectInstance> active = player.getActiveEffects();
        if (active.isEmpty()) {
            return;
        }
        // The list copy allows index access; nextInt(size) picks each active effect with equal
        // chance, so three effects give index 0 to 2. The empty check above is needed because
        // nextInt(0) throws.
        List<MobEffectInstance> targets = active.stream().collect(Collectors.toList());
        MobEffectInstance victim = targets.get(player.getRandom().nextInt(targets.size()));
        player.removeEffect(victim.getEffect());
    }
}
