package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's connection handler of a player who joined. */
public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
