// Stand-in for Minecraft 1.20.1: the integrated server: one overworld, its players and its advancements.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final ServerAdvancementManager advancements;

    /** Host-facing: a server with an empty overworld; advancements are read from the classpath. */
    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
        this.playerList = new PlayerList(this);
        this.advancements = new ServerAdvancementManager();
    }

    /** Host-facing: the overworld. */
    public ServerLevel overworld() {
        return overworld;
    }

    /** getPlayerList. */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getAdvancements. */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }
}
