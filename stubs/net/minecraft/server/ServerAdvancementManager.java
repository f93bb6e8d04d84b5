package net.minecraft.server;

import com.google.gson.JsonObject;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

/** Stand-in for the game's ServerAdvancementManager: advancements read from data/&lt;ns&gt;/advancement/ on the classpath. */
public class ServerAdvancementManager {
    /** The advancement with this id, or null when the data has none. */
    public AdvancementHolder get(Identifier id) {
        JsonObject json = GsonHelper.readResource(
                "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json");
        return json == null ? null : new AdvancementHolder(id, json.getAsJsonObject("criteria").keySet());
    }
}
