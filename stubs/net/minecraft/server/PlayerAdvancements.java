package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;

/** Stand-in for the game's PlayerAdvancements: the criteria a player was awarded. */
public class PlayerAdvancements {
    private final Map<AdvancementHolder, Set<String>> progress = new HashMap<>();

    /** Records the criterion if the advancement has it; true when newly recorded. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        return advancement.criteria().contains(criterion)
                && progress.computeIfAbsent(advancement, k -> new HashSet<>()).add(criterion);
    }

    /** Host-side: every criterion of the advancement is recorded. */
    public boolean isDone(AdvancementHolder advancement) {
        return progress.getOrDefault(advancement, Set.of()).containsAll(advancement.criteria());
    }
}
