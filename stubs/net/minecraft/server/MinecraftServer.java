package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.storage.SavedDataStorage;

/**
 * Stand-in for the game's server: an overworld and a nether, each with its own saved data in the
 * given world folder.
 */
public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ServerLevel overworld;
    private final ServerLevel nether;

    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(this, new SavedDataStorage(worldFolder.resolve("data")));
        this.nether = new ServerLevel(this, new SavedDataStorage(worldFolder.resolve("DIM-1/data")));
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** Host-side: the second dimension. */
    public ServerLevel nether() {
        return nether;
    }

    /** A player joins: Fabric's join event fires. */
    public void placeNewPlayer(ServerPlayer player) {
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), null, this);
    }

    /** Writes the changed saved data to the world folder. */
    public void saveAll() {
        overworld.getDataStorage().saveAll();
        nether.getDataStorage().saveAll();
    }
}
