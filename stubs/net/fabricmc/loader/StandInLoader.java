package net.fabricmc.loader;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mezz.jei.api.IModPlugin;
import mezz.jei.runtime.StandInJeiRuntime;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.util.GsonHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the Fabric loader: reads fabric.mod.json from the classpath, starts the main
 * entrypoints, then the client ones, then hands the jei ones to the JEI stand-in.
 */
public final class StandInLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("StandInLoader");

    private StandInLoader() {}

    public static void main(String[] args) {
        load();
    }

    /** Loads the mod and returns the JEI runtime its plug-ins ran in. */
    public static StandInJeiRuntime load() {
        JsonObject mod = GsonHelper.readResource("fabric.mod.json");
        if (mod == null) throw new IllegalStateException("fabric.mod.json is not on the classpath");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        LOGGER.info("Loading mod {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
        for (ModInitializer initializer : create(entrypoints, "main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        for (ClientModInitializer initializer : create(entrypoints, "client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        StandInJeiRuntime jei = StandInJeiRuntime.run(create(entrypoints, "jei", IModPlugin.class));
        LOGGER.info("JEI ran with {} recipe categories", jei.categories().size());
        return jei;
    }

    private static <T> List<T> create(JsonObject entrypoints, String key, Class<T> type) {
        List<T> created = new ArrayList<>();
        if (entrypoints == null || !entrypoints.has(key)) return created;
        // Each entry must be a plain class name with a no-argument constructor; Fabric also
        // accepts objects with an adapter and Class::member references, which this does not read.
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            try {
                created.add(Class.forName(name.getAsString()).asSubclass(type).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name.getAsString(), e);
            }
            LOGGER.info("Entrypoint {}: {}", key, name.getAsString());
        }
        return created;
    }
}
