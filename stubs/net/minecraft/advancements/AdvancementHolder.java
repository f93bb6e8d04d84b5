package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's AdvancementHolder: an advancement's id and the names of its criteria. */
public record AdvancementHolder(Identifier id, Set<String> criteria) {
}
