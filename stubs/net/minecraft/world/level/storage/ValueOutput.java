package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in for the game's ValueOutput: the save side of a plain JSON value store. */
public class ValueOutput {
    private final JsonObject values = new JsonObject();

    public void store(String key, JsonElement value) {
        values.add(key, value);
    }

    /** What was stored, for the host to keep or to hand to a ValueInput. */
    public JsonObject values() {
        return values;
    }
}
