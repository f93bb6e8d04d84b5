package net.minecraft.world.level.storage;

import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in for the game's ValueInput: the load side of a plain JSON value store. */
public class ValueInput {
    private final JsonObject values;

    public ValueInput(JsonObject values) {
        this.values = values;
    }

    public Optional<JsonElement> read(String key) {
        return Optional.ofNullable(values.get(key));
    }
}
