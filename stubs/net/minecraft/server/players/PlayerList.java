// Stand-in for Minecraft 1.20.1: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** Host-facing: a player joins the list (the host adds it to its level and posts the login). */
    public void add(ServerPlayer player) {
        players.add(player);
    }

    /** getPlayer(uuid): null when none has it. */
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    /**
     * Host-facing (vanilla respawn): a new ServerPlayer (same name, UUID and id) replaces the old one in the
     * list and the level, at the old one's place with full health; it keeps the inventory (and curios) only when
     * endConquered. Posts PlayerEvent.Clone (wasDeath = !endConquered), sends the client its new player, then
     * PlayerRespawnEvent.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean endConquered) {
        ServerLevel level = (ServerLevel) old.m_9236_();
        ServerPlayer fresh = new ServerPlayer(server, level, old.name());
        fresh.restoreId(old);
        fresh.m_6034_(old.m_20185_(), old.m_20186_(), old.m_20189_());
        fresh.m_150110_().f_35937_ = old.m_150110_().f_35937_;
        if (endConquered) {
            Inventory from = old.m_150109_();
            for (int i = 0; i < from.m_6643_(); i++) fresh.m_150109_().m_6836_(i, from.m_8020_(i));
            fresh.m_150109_().f_35977_ = from.f_35977_;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !endConquered));
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(fresh.m_20148_())) mc.respawn(fresh);
        if (!endConquered) top.theillusivec4.curios.api.CuriosApi.forget(old.m_20148_());
        old.m_146870_();
        players.set(players.indexOf(old), fresh);
        level.m_7967_(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, endConquered));
        return fresh;
    }
}
