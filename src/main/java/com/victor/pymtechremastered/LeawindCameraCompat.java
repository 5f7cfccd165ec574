package com.victor.pymtechremastered;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

/**
 * Reflection-based compatibility with Leawind's Third Person: while the full suit is worn, its camera
 * config is adjusted to the player's visual scale; the original values are restored once the suit is off.
 */
@OnlyIn(Dist.CLIENT)
public final class LeawindCameraCompat {
    /**
     * searched makes the lookup run once per session. A failed lookup stays failed.
     */
    private static boolean searched;
    private static boolean available;

    private static Object config;
    private static Object entityAgent;
    private static Field rotateCenterField;
    private static Field tempFirstPersonField;
    private static Field invisibleThresholdField;
    private static Field vehicleTotalSizeField;
    private static Field normalMaxDistanceField;
    private static Field aimingMaxDistanceField;

    /**
     * Captured once when loading. restore writes these back, so later config edits made while this
     * is loaded are overwritten.
     */
    private static double baseRotateCenter;
    private static boolean baseTempFirstPerson;
    private static double baseInvisibleThreshold;
    private static double baseNormalMaxDistance;
    private static double baseAimingMaxDistance;

    /**
     * Set only after every write in tick succeeds. restore does nothing while it is false.
     */
    private static boolean modified;

    /** Diagonal of a 0.6 x 0.6 x 1.8 player box, used as a floor for the vehicle size while small. */
    private static final double NORMAL_PLAYER_TOTAL_SIZE = 1.98997487421324;

    /** Applies the suited player's scale to the camera config, or restores the config otherwise. */
    public static void tick() {
        if (!ensureLoaded()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !PymEvents.hasFullSuit(mc.f_91074_)) {
            restore();
            return;
        }
        // partialTick 1.0 reads the end of the current tick. This call also clears finished resize
        // effects.
        float scale = ClientState.visualScale(mc.f_91074_, 1.0f);
        // Clamped to 0.08..3.0 before scaling any camera value.
        scale = Math.max(0.08f, Math.min(3.0f, scale));
        try {
            // Scale the orbit center height with the player.
            rotateCenterField.setDouble(config, baseRotateCenter * scale);
            // Never fade the player out.
            invisibleThresholdField.setDouble(config, 0.0);
            // While small, stretch the camera distances by 1/scale; giants keep the base distances.
            double tinyComp = scale < 1.0f ? 1.0d / Math.max(0.1d, scale) : 1.0d;
            normalMaxDistanceField.setDouble(config, baseNormalMaxDistance * tinyComp);
            aimingMaxDistanceField.setDouble(config, baseAimingMaxDistance * tinyComp);
            // While small, keep the cached vehicle size from dropping far below the scaled player size.
            double current = vehicleTotalSizeField.getDouble(entityAgent);
            // Example: at scale 0.1 the cached size is raised to 0.199, but only once it falls
            // below 0.149.
            if (scale < 1.0f && current < NORMAL_PLAYER_TOTAL_SIZE * scale * 0.75d) {
                vehicleTotalSizeField.setDouble(entityAgent, NORMAL_PLAYER_TOTAL_SIZE * scale);
            }
            // Temporary first person in narrow spaces only from half size up.
            tempFirstPersonField.setBoolean(config, scale >= 0.5f && baseTempFirstPerson);
            modified = true;
        } catch (Throwable ignored) {
            // Reflection failed; leave the config as it is.
        }
    }

    private static boolean ensureLoaded() {
        if (searched) {
            return available;
        }
        searched = true;
        // Checking the mod id first avoids loading its classes when it is absent.
        if (!ModList.get().isLoaded("leawind_third_person")) {
            return false;
        }
        try {
            Class<?> thirdPerson = Class.forName("com.github.leawind.thirdperson.ThirdPerson");
            // A static method, so it is invoked with a null receiver.
            config = thirdPerson.getMethod("getConfig").invoke(null);
            if (config == null) {
                return false;
            }
            Class<?> configClass = config.getClass();
            rotateCenterField = configClass.getField("rotate_center_height_offset");
            tempFirstPersonField = configClass.getField("temp_first_person_in_narrow_space");
            invisibleThresholdField = configClass.getField("player_invisible_threshold");
            normalMaxDistanceField = configClass.getField("normal_max_distance");
            aimingMaxDistanceField = configClass.getField("aiming_max_distance");
            baseRotateCenter = rotateCenterField.getDouble(config);
            baseTempFirstPerson = tempFirstPersonField.getBoolean(config);
            baseInvisibleThreshold = invisibleThresholdField.getDouble(config);
            baseNormalMaxDistance = normalMaxDistanceField.getDouble(config);
            baseAimingMaxDistance = aimingMaxDistanceField.getDouble(config);

            entityAgent = thirdPerson.getField("ENTITY_AGENT").get(null);
            if (entityAgent == null) {
                return false;
            }
            vehicleTotalSizeField = entityAgent.getClass().getField("vehicleTotalSizeCached");

            available = true;
        } catch (Throwable ignored) {
            available = false;
        }
        return available;
    }

    private static void restore() {
        // Nothing to undo if loading failed or tick never changed the config.
        if (!available || !modified) {
            return;
        }
        try {
            rotateCenterField.setDouble(config, baseRotateCenter);
            tempFirstPersonField.setBoolean(config, baseTempFirstPerson);
            invisibleThresholdField.setDouble(config, baseInvisibleThreshold);
            normalMaxDistanceField.setDouble(config, baseNormalMaxDistance);
            aimingMaxDistanceField.setDouble(config, baseAimingMaxDistance);
            modified = false;
        } catch (Throwable ignored) {
        }
    }

    private LeawindCameraCompat() {
    }
}
