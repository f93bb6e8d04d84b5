package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's MobEffectUtil: an effect's duration as mm:ss. */
public final class MobEffectUtil {
    private MobEffectUtil() {}

    public static Component formatDuration(MobEffectInstance effect, float scale, float ticksPerSecond) {
        int seconds = (int) Math.floor(effect.getDuration() * scale / ticksPerSecond);
        return Component.literal(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }
}
