/*
 * Drinkable, placeable coffee item. When a player finishes drinking on the server, it feeds them,
 * applies a fixed list of effects, resets their rest statistic, reports progression and hands back
 * an empty cup. The effect list is built once in the constructor: saturation always comes first at
 * baseTicks, then each special effect keeps its amplifier and flags but gets a duration chosen by
 * tickFor. The tooltip reads the same list, so what is shown matches what is applied.
 */
package net.talvovia.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.talvovia.advancement.TalvoviaProgression;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class CoffeeItem extends PlaceableItem {
    private static final int NUTRITION = 1;
    private static final float SATURATION_MODIFIER = 5f;

    private final Item emptyCup;
    private final List<MobEffectInstance> effects;

    /**
     * These effects keep the base duration; every other special effect gets the boosted one.
     */
    private static boolean isRetainedEffect(MobEffect effect) {
        return effect == MobEffects.SATURATION.value()
                || effect == MobEffects.RESISTANCE.value()
                || effect == MobEffects.REGENERATION.value();
    }

    /**
     * With baseTicks 600 and boostTicks 1200, regeneration gets 600 and speed gets 1200; any
     * duration set on the passed-in instance is ignored.
     */
    private static int tickFor(MobEffect effect, int baseTicks, int boostTicks) {
        return isRetainedEffect(effect) ? baseTicks : boostTicks;
    }

    /**
     * Always edible, so coffee can be drunk on a full hunger bar; nutrition 1 with modifier 5
     * gives 1 × 5 × 2 = 10 saturation points.
     */
    public static final FoodProperties FOOD = new FoodProperties.Builder()
            .nutrition(NUTRITION)
            .saturationModifier(SATURATION_MODIFIER)
            .alwaysEdible()
            .build();

    public CoffeeItem(Item.Properties properties, Item emptyCup, int baseTicks, int boostTicks, MobEffectInstance... specialEffects) {
        super(properties);
        this.emptyCup = emptyCup;
        // The capacity is one more than the special effects, to hold the leading saturation entry.
        this.effects = new ArrayList<>(specialEffects.length + 1);
        this.effects.add(new MobEffectInstance(MobEffects.SATURATION, baseTicks));
        for (MobEffectInstance effect : specialEffects) {
            effects.add(new MobEffectInstance(effect.getEffect(), tickFor(effect.getEffect().value(), baseTicks, boostTicks), effect.getAmplifier(), effect.isAmbient(), effect.isVisible(), effect.showIcon()));
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The superclass result is discarded and every branch returns the same stack, so the empty
        // cup is given separately below rather than as the returned stack.
        super.finishUsingItem(stack, level, entity);
        // Effects, progression and the cup are handled only on the server; the client returns
        // early.
        if (level.isClientSide()) {
            return stack;
        }
        if (entity instanceof Player player) {
            applyCoffeeEffects(player);
            if (player instanceof ServerPlayer serverPlayer) {
                TalvoviaProgression.onCoffeeDrunk(serverPlayer, this);
            }
            // Creative players receive no cup; if the inventory is full, the cup is dropped at the
            // player instead.
            if (emptyCup != null && !player.getAbilities().instabuild) {
                ItemStack cup = new ItemStack(emptyCup);
                if (!player.getInventory().add(cup)) {
                    player.drop(cup, false);
                }
            }
        } else if (emptyCup != null && level instanceof ServerLevel serverLevel) {
            entity.spawnAtLocation(serverLevel, new ItemStack(emptyCup));
        }
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable(getDescriptionId() + ".desc")
                .withStyle(style -> style.withItalic(true).withColor(0xAAAAAA)));
        // Each line shows the effect name, a potency key when the amplifier is above 0 (amplifier
        // 1 appends potion.potency.1), and the duration formatted at 20 ticks per second, coloured
        // by the effect's category.
        for (MobEffectInstance effect : effects) {
            ChatFormatting color = effect.getEffect().value().getCategory().getTooltipFormatting();
            MutableComponent line = effect.getEffect().value().getDisplayName().copy();
            if (effect.getAmplifier() > 0) {
                line = line.append(" ").append(Component.translatable("potion.potency." + effect.getAmplifier()));
            }
            Component duration = MobEffectUtil.formatDuration(effect, 1.0F, 20.0F);
            tooltip.accept(line.copy().append(" (").append(duration).append(")").withStyle(color));
        }
    }

    private void applyCoffeeEffects(Player player) {
        // Feeds the player with FOOD directly, then adds each effect using the duration fixed in
        // the constructor.
        player.getFoodData().eat(FOOD);
        for (MobEffectInstance effect : effects) {
            addOrRefreshEffect(player, effect, effect.getDuration());
        }
        // Resetting time since rest keeps phantoms from spawning for this player for a while.
        player.resetStat(Stats.CUSTOM.get(Stats.TIME_SINCE_REST));
    }

    /**
     * Replaces an active effect only when its remaining time is shorter than the new one. An
     * active 900-tick regeneration is kept against a 600-tick refresh, while a 300-tick one is
     * removed and re-added at 600. Amplifiers are not compared.
     */
    private void addOrRefreshEffect(Player player, MobEffectInstance effect, int ticks) {
        MobEffectInstance existing = player.getEffect(effect.getEffect());
        if (existing == null || existing.getDuration() < ticks) {
            if (existing != null) {
                player.removeEffect(effect.getEffect());
            }
            // Adds a copy, so the player ticks down a new instance and the template stored in
            // effects keeps its duration.
            player.addEffect(new MobEffectInstance(effect));
        }
    }
}
