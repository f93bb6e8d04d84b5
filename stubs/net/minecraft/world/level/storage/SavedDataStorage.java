package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Stand-in for the game's saved data storage: one JSON file per type in the world's data folder. */
public class SavedDataStorage {
    private final Path folder;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();

    public SavedDataStorage(Path folder) {
        this.folder = folder;
    }

    /** The loaded data: decoded with the type's codec when its file is there, otherwise a fresh one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, k -> {
            Path file = fileOf(type);
            try {
                return Files.exists(file)
                        ? type.codec().decode(JsonParser.parseString(Files.readString(file)))
                        : type.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Encodes each dirty data with its codec into its file. */
    public void saveAll() {
        cache.forEach((type, data) -> {
            if (data.isDirty()) {
                save(type, data);
                data.setDirty(false);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends SavedData> void save(SavedDataType<T> type, SavedData data) {
        try {
            Files.createDirectories(folder);
            Files.writeString(fileOf(type), type.codec().encode((T) data).toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path fileOf(SavedDataType<?> type) {
        return folder.resolve(type.id().getNamespace() + "_" + type.id().getPath() + ".json");
    }
}
