// Stand-in for Minecraft 1.20.1: a player on the server (its server, advancements and stats).
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);
    private final Map<Stat<?>, Integer> stats = new HashMap<>();

    /** The single-player development name "Dev". */
    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        this(server, level, "Dev");
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** A respawned player keeps the entity id of the one it replaces. */
    public void restoreId(ServerPlayer old) {
        this.id = old.m_19879_();
    }

    /** getAdvancements. */
    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** awardStat: counted. */
    @Override
    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** Host-facing: how often the stat was awarded. */
    public int statCount(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }
}
