package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.SavedDataStorage;

/** Stand-in for the game's ServerLevel: a server-side level with its server, saved data and clock. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final SavedDataStorage dataStorage;
    private long overworldClockTime;

    public ServerLevel(MinecraftServer server, SavedDataStorage dataStorage) {
        super(false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public SavedDataStorage getDataStorage() {
        return dataStorage;
    }

    public long getOverworldClockTime() {
        return overworldClockTime;
    }

    /** Host-side: sets the clock, in ticks. */
    public void setOverworldClockTime(long time) {
        this.overworldClockTime = time;
    }
}
