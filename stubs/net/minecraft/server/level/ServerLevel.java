// Stand-in for Minecraft 1.20.1: the server's level: ticks entities and block entities, tracks and sends particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private long gameTime;

    public ServerLevel(MinecraftServer server) {
        super(false, null);
        this.server = server;
    }

    /** getServer. */
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public long m_46467_() {
        return gameTime;
    }

    /** Host-facing: the players in this level. */
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    /** getEntity(uuid): null when none has it. */
    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    /**
     * addFreshEntity; in single-player every player sees everything, so each player starts tracking the new
     * entity (and a new player every entity already there): PlayerEvent.StartTracking.
     */
    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        for (Entity other : new ArrayList<>(entities)) {
            if (other == entity || other.m_213877_()) continue;
            if (other instanceof ServerPlayer watcher) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(watcher, entity));
            if (entity instanceof ServerPlayer watcher) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(watcher, other));
        }
        return true;
    }

    /** sendParticles: recorded; returns the count. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, dx, dy, dz, count, speed));
        return count;
    }

    /**
     * Host-facing: one server tick. Game time + 1; each player, then each other entity, counts its tickCount
     * up and ticks; removed entities leave; then the block entities' tickers run with the current state.
     */
    public void tick() {
        gameTime++;
        for (ServerPlayer p : players()) {
            if (p.m_213877_()) continue;
            p.f_19797_++;
            p.tick();
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e instanceof ServerPlayer || e.m_213877_()) continue;
            e.f_19797_++;
            e.tick();
        }
        entities.removeIf(Entity::m_213877_);
        for (Map.Entry<BlockEntity, BlockEntityTicker<?>> ticking : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = ticking.getKey();
            BlockPos pos = be.m_58899_();
            if (blockEntities.get(pos) == be) tickOne(ticking.getValue(), be, pos);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickOne(BlockEntityTicker<T> ticker, BlockEntity be, BlockPos pos) {
        ticker.m_155252_(this, pos, m_8055_(pos), (T) be);
    }
}
