// Stand-in for Minecraft 1.20.1: a level: its blocks, block entities, entities and game time; records particles, sounds and events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.VanillaGameEvent;

public abstract class Level {
    /** A particle spawned (client addParticle) or sent (server sendParticles). */
    public record Particle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz, int count, double speed) {}
    /** A sound played at a place; player is the one who hears it without a packet (or null). */
    public record Sound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    /** A level event (vanilla ids, e.g. 2005 = bone-meal particles). */
    public record LevelEvent(int type, BlockPos pos, int data) {}
    /** A game event that was heard (not canceled through VanillaGameEvent). */
    public record HeardGameEvent(GameEvent event, Vec3 position, Entity cause) {}

    public final boolean f_46443_; // isClientSide
    protected final Map<BlockPos, BlockState> blocks; // non-air blocks only
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;
    protected final Map<BlockEntity, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    /** Host-facing records, oldest first. */
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<HeardGameEvent> heardGameEvents = new ArrayList<>();

    /** shareWith: another level whose blocks, block entities and entities this one views (null: its own). */
    protected Level(boolean clientSide, Level shareWith) {
        this.f_46443_ = clientSide;
        this.blocks = shareWith == null ? new HashMap<>() : shareWith.blocks;
        this.blockEntities = shareWith == null ? new HashMap<>() : shareWith.blockEntities;
        this.entities = shareWith == null ? new ArrayList<>() : shareWith.entities;
    }

    /** isClientSide. */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getGameTime. */
    public abstract long m_46467_();

    public DamageSources damageSources() {
        return damageSources;
    }

    // --- blocks

    /** getBlockState: air where nothing was set. */
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /** getBlockEntity. */
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * setBlock: stores the state; on the server the old block's onRemove runs (for every state change, as in
     * vanilla); a different block drops the old block entity; an EntityBlock gets its block entity (made by
     * newBlockEntity) or, for the same block, the existing one takes the new state; its ticker is asked anew.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60734_() == Blocks.f_50016_) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (!old.m_60713_(state.m_60734_())) {
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null) tickers.remove(gone);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be == null) return true;
                be.m_142339_(this);
                blockEntities.put(pos, be);
            } else {
                be.m_155250_(state);
            }
            BlockEntityTicker<?> ticker = entityBlock.m_142354_(this, state, be.m_58903_());
            if (ticker == null) tickers.remove(be);
            else tickers.put(be, ticker);
        }
        return true;
    }

    /** Host-facing: every non-air block, by position. */
    public Map<BlockPos, BlockState> blocks() {
        return Collections.unmodifiableMap(blocks);
    }

    /** levelEvent: recorded. */
    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos, data));
    }

    /** updateNeighbourForOutputSignal: the stand-in has no comparators to update. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    /** noCollision: no block's full cube overlaps the box. */
    public boolean m_45756_(Entity entity, AABB box) {
        for (BlockPos pos : blocks.keySet()) {
            if (cube(pos).m_82381_(box)) return false;
        }
        return true;
    }

    private static AABB cube(BlockPos pos) {
        return new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    /**
     * clip: the first block (full cube) on the segment, hit where the segment enters it (inside when it starts
     * in one), else a miss at the segment's end.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2]};
        double best = Double.MAX_VALUE;
        BlockPos bestPos = null;
        Direction bestFace = null;
        boolean bestInside = false;
        for (BlockPos pos : blocks.keySet()) {
            int[] min = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
            double enter = Double.NEGATIVE_INFINITY;
            double exit = Double.POSITIVE_INFINITY;
            int enterAxis = -1;
            for (int axis = 0; axis < 3 && enter <= exit; axis++) {
                if (Math.abs(delta[axis]) < 1.0E-12) {
                    if (start[axis] < min[axis] || start[axis] > min[axis] + 1) exit = Double.NEGATIVE_INFINITY;
                    continue;
                }
                double t1 = (min[axis] - start[axis]) / delta[axis];
                double t2 = (min[axis] + 1 - start[axis]) / delta[axis];
                if (Math.min(t1, t2) > enter) {
                    enter = Math.min(t1, t2);
                    enterAxis = axis;
                }
                exit = Math.min(exit, Math.max(t1, t2));
            }
            if (enter > exit || exit < 0.0D || enter > 1.0D) continue;
            double t = Math.max(enter, 0.0D);
            if (t < best) {
                best = t;
                bestPos = pos;
                bestInside = enter < 0.0D || enterAxis < 0;
                bestFace = bestInside ? nearest(-delta[0], -delta[1], -delta[2]) : face(enterAxis, delta[enterAxis]);
            }
        }
        if (bestPos == null) return BlockHitResult.m_82426_(to, nearest(-delta[0], -delta[1], -delta[2]), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
        Vec3 at = new Vec3(start[0] + best * delta[0], start[1] + best * delta[1], start[2] + best * delta[2]);
        return new BlockHitResult(at, bestFace, bestPos, bestInside);
    }

    /** The face a ray moving along the axis enters through. */
    private static Direction face(int axis, double d) {
        return switch (axis) {
            case 0 -> d > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> d > 0 ? Direction.DOWN : Direction.UP;
            default -> d > 0 ? Direction.NORTH : Direction.SOUTH;
        };
    }

    /** The direction closest to the vector (vanilla Direction.getNearest). */
    private static Direction nearest(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return y > 0 ? Direction.UP : Direction.DOWN;
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // --- entities

    /** addFreshEntity: the entity joins this level. */
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** Host-facing: the entities in this level (not yet dropped after removal). */
    public List<Entity> entities() {
        return Collections.unmodifiableList(entities);
    }

    /** getEntity(id): null when none has it. */
    public Entity m_6815_(int id) {
        for (Entity e : entities()) if (e.m_19879_() == id) return e;
        return null;
    }

    /** getEntitiesOfClass: the entities of the class whose boxes overlap the box and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities())) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /**
     * Host-facing (vanilla Level.gameEvent): a game event caused by an entity at a place. Posts VanillaGameEvent;
     * canceled, nothing hears it; else it is recorded in heardGameEvents. True when heard.
     */
    public boolean gameEvent(Entity cause, GameEvent event, Vec3 position) {
        if (MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(this, event, position, cause))) return false;
        heardGameEvents.add(new HeardGameEvent(event, position, cause));
        return true;
    }

    // --- particles and sounds

    /** addParticle: only a client level shows particles. */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** playSound at the centre of a block. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    /** playSound: recorded. */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(player, x, y, z, sound, source, volume, pitch));
    }
}
