// Stand-in for Minecraft 1.20.1: the client's level: a view of the server level's blocks and entities, with the local player.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private LocalPlayer localPlayer;

    /** Shares the server level's blocks, block entities, entities and game time (the stand-in for their sync). */
    public ClientLevel(ServerLevel server) {
        super(true, server);
        this.server = server;
    }

    /** Host-facing: the client's own player; it stands in for the server player with its id. */
    public void setLocalPlayer(LocalPlayer player) {
        this.localPlayer = player;
    }

    @Override
    public long m_46467_() {
        return server.m_46467_();
    }

    /** The server's entities, with the local player in place of its server player. */
    @Override
    public List<Entity> entities() {
        List<Entity> seen = new ArrayList<>(entities.size());
        for (Entity e : entities) seen.add(localPlayer != null && e.m_19879_() == localPlayer.m_19879_() ? localPlayer : e);
        return seen;
    }

    /** addParticle: recorded. */
    @Override
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, dx, dy, dz, 1, 0.0D));
    }

    /** Host-facing: one display tick: every block's animateTick. */
    public void animateTick(RandomSource random) {
        for (Map.Entry<BlockPos, BlockState> block : new ArrayList<>(blocks.entrySet())) {
            block.getValue().m_60734_().m_214162_(block.getValue(), this, block.getKey(), random);
        }
    }
}
