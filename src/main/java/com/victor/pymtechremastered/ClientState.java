/*
 * Keeps the client's copy of the local player's two charges and ant-network status, plus a
 * per-entity resize animation keyed by entity id. Server data arrives through applyState and
 * applyAntStatus, and beginResize records when an animation starts in game time. visualScale,
 * progress and the lagged variant all derive a 0..1 fraction from that start tick, and fall back
 * to the synced scale from PymEvents when no animation is stored. Only visualScale removes
 * finished entries, so isShrinking can still report a finished but unremoved entry.
 */
package com.victor.pymtechremastered;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-side copy of the local player's PymParticle scale and charges. */
@OnlyIn(Dist.CLIENT)
public final class ClientState {
    /**
     * Written only by applyState and read through redCharge() and blueCharge().
     */
    private static int redCharge;
    private static int blueCharge;

    /**
     * from and to are scales, startTick is the level game time at the start, and duration is in
     * ticks and at least 1.
     */
    private record ResizeFx(float from, float to, long startTick, int duration, boolean shrinking) {
    }

    /**
     * A second beginResize for the same id replaces the running entry, restarting the animation
     * from its own from value.
     */
    private static final Map<Integer, ResizeFx> RESIZE_FX = new HashMap<>();

    private static boolean antNetworkActive;
    private static int temporaryAnts;
    private static int bondedAnts;
    /**
     * Presence of a key marks a bonded ant, and the value says whether it is staying; starting
     * empty makes both lookups answer false before the first status arrives.
     */
    private static Map<Integer, Boolean> bondedAntStates = Collections.emptyMap();

    /**
     * Charges are stored even when no local player exists yet; only the scale step needs the
     * player.
     */
    public static void applyState(float scale, int red, int blue) {
        redCharge = red;
        blueCharge = blue;
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        if (p != null) {
            // Reapply the synced scale and refresh the player's dimensions.
            PymEvents.setScale(p, scale);
            p.m_6210_();
        }
    }

    public static void beginResize(int entityId, float from, float to, int duration, boolean shrinking) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            // Clamping duration to at least 1 keeps the divisions below from dividing by zero;
            // with no level loaded the call is dropped.
            RESIZE_FX.put(entityId, new ResizeFx(from, to, level.m_46467_(), Math.max(1, duration), shrinking));
        }
    }

    public static boolean isResizing(Entity e) {
        // Uses partial tick 0, and progress clamps to 1, so a finished entry that visualScale has
        // not yet removed already counts as not resizing.
        return progress(e, 0f) < 1f;
    }

    public static boolean isShrinking(Entity e) {
        ResizeFx fx = RESIZE_FX.get(e.m_19879_());
        return fx != null && fx.shrinking;
    }

    public static float visualScale(Entity e, float partialTick) {
        ResizeFx fx = RESIZE_FX.get(e.m_19879_());
        if (fx != null && e.m_9236_() != null) {
            // Example: from 1.0 to 0.1 over 10 ticks, 5 ticks in with partial tick 0 gives t =
            // 0.5.
            float t = Math.min(1f, Math.max(0f, (e.m_9236_().m_46467_() - fx.startTick + partialTick) / fx.duration));
            // Smoothstep eases the start and end; at t = 0.5 it gives 0.5, so the scale is 1.0 +
            // (0.1 - 1.0) * 0.5 = 0.55.
            float smooth = t * t * (3f - 2f * t);
            // Removing the entry here means later calls return the synced scale instead.
            if (t >= 1f) {
                RESIZE_FX.remove(e.m_19879_());
                return fx.to;
            }
            return fx.from + (fx.to - fx.from) * smooth;
        }
        // No active FX, use the synced scale.
        return PymEvents.getScale(e);
    }

    /**
     * Like visualScale, but trailing the resize by the given lag (a fraction of its duration).
     * Finished effects are not cleared here.
     */
    public static float visualScaleLagged(Entity e, float partialTick, float lag) {
        ResizeFx fx = RESIZE_FX.get(e.m_19879_());
        if (fx != null && e.m_9236_() != null) {
            // The lag is subtracted before clamping, so lag 0.2 holds t at 0 for the first fifth
            // of the duration and a raw 0.6 becomes 0.4.
            float t = (e.m_9236_().m_46467_() - fx.startTick + partialTick) / fx.duration - lag;
            t = Math.min(1f, Math.max(0f, t));
            float smooth = t * t * (3f - 2f * t);
            return fx.from + (fx.to - fx.from) * smooth;
        }
        // No active FX, use the synced scale.
        return PymEvents.getScale(e);
    }

    /** 0 at the start of a resize, 1 once settled / no resize. */
    public static float progress(Entity e, float partialTick) {
        ResizeFx fx = RESIZE_FX.get(e.m_19879_());
        if (fx != null && e.m_9236_() != null) {
            return Math.min(1f, Math.max(0f, (e.m_9236_().m_46467_() - fx.startTick + partialTick) / fx.duration));
        }
        return 1f;
    }

    /** Energy-aura alpha: brightest mid-transition (growing OR shrinking), 0 once settled. */
    public static float auraAlpha(Entity e, float partialTick) {
        float t = progress(e, partialTick);
        if (t >= 1f) {
            return 0f;
        }
        // Peaks at 0.52 when t = 0.5; at t = 0.25 it is sin(pi/4) * 0.52, about 0.37.
        return (float) (Math.sin(Math.PI * t) * 0.52f);
    }

    public static int redCharge() {
        return redCharge;
    }

    public static int blueCharge() {
        return blueCharge;
    }

    public static void applyAntStatus(boolean active, int temporary, int bonded, Map<Integer, Boolean> states) {
        antNetworkActive = active;
        temporaryAnts = temporary;
        bondedAnts = bonded;
        // Copied into a new map, so later changes to the caller's map do not show here.
        bondedAntStates = new HashMap<>(states);
    }

    public static boolean antNetworkActive() {
        return antNetworkActive;
    }

    public static int temporaryAnts() {
        return temporaryAnts;
    }

    public static int bondedAnts() {
        return bondedAnts;
    }

    public static boolean isBondedAnt(int entityId) {
        // Counts as bonded whatever the staying value is.
        return bondedAntStates.containsKey(entityId);
    }

    public static boolean bondedAntStaying(int entityId) {
        return bondedAntStates.getOrDefault(entityId, false);
    }

    private ClientState() {
    }
}
