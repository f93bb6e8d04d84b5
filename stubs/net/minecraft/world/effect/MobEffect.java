/*
 * An effect here carries only a category; its translation key comes from its registry id.
 */
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Stand-in for the game's MobEffect: a category, named by its registry id. */
public class MobEffect {
    private final MobEffectCategory category;

    public MobEffect(MobEffectCategory category) {
        this.category = category;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public Component getDisplayName() {
        Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(this);
        return Component.translatable("effect." + id.getNamespace() + "." + id.getPath());
    }
}
