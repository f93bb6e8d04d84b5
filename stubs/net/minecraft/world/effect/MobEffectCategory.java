package net.minecraft.world.effect;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's MobEffectCategory: good effects show blue, harmful ones red. */
public enum MobEffectCategory {
    BENEFICIAL(ChatFormatting.BLUE), HARMFUL(ChatFormatting.RED);

    private final ChatFormatting tooltipFormatting;

    MobEffectCategory(ChatFormatting tooltipFormatting) {
        this.tooltipFormatting = tooltipFormatting;
    }

    public ChatFormatting getTooltipFormatting() {
        return tooltipFormatting;
    }
}
