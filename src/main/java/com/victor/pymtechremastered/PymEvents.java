/*
 * Stores a per-entity size scale in persistent data and keeps hitboxes, effects, combat and
 * movement in line with it. The scale is a float under SCALE, and a missing value means 1.0. Red
 * and blue charges live in the tag of the first regulator belt found through Curios. Each server
 * tick the player handler forces normal size when the belt or a full suit is missing, applies
 * effects by scale, and runs the giant timer: a grace period, then damage, then a forced return
 * and a cooldown. onSize rebuilds dimensions from the scale. Login, respawn, clone and tracking
 * handlers copy or resend the scale through NetworkHandler.
 */
package com.victor.pymtechremastered;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.GameEventTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Vector3f;

import top.theillusivec4.curios.api.CuriosApi;

public final class PymEvents {
    /**
     * Keys in persistent data or in the belt tag. RED and BLUE are older player-level charge keys
     * that migrateLegacyCharges moves onto the belt.
     */
    private static final String SCALE = "PymRemasteredScale";
    private static final String RED = "PymRemasteredRedCharge";
    private static final String BLUE = "PymRemasteredBlueCharge";
    private static final String BELT_RED = "PymBeltRedCharge";
    private static final String BELT_BLUE = "PymBeltBlueCharge";
    private static final String BASE_W = "PymRemasteredBaseWidth";
    private static final String BASE_H = "PymRemasteredBaseHeight";
    private static final String BASE_EYE = "PymRemasteredBaseEye";
    private static final String MOMENTUM_UNTIL = "PymRemasteredMomentumUntil";
    private static final String GIANT_STARTED = "PymRemasteredGiantStarted";
    private static final String GIANT_COOLDOWN = "PymRemasteredGiantCooldownUntil";
    /**
     * Durations in ticks at 20 per second. Grace is 600 ticks, forced return is 800 and the
     * cooldown is 6000, all measured against the level's game time.
     */
    private static final long GIANT_GRACE_TICKS = 30L * 20L;
    private static final long GIANT_FORCE_RETURN_TICKS = 40L * 20L;
    public static final long GIANT_COOLDOWN_TICKS = 300L * 20L;
    /**
     * Hard clamp on every charge read and write, whatever the suit. getMaxCharge never exceeds it,
     * and tier 4 reaches it exactly.
     */
    public static final int ABSOLUTE_MAX_CHARGE = 250;

    public static boolean hasFullSuit(Player p) { return getSuitTier(p) > 0; }

    public static boolean hasClassicSuit(Player p) {
        return suit(p, ModItems.CLASSIC_HELMET.get(), ModItems.CLASSIC_CHESTPLATE.get(), ModItems.CLASSIC_LEGGINGS.get(), ModItems.CLASSIC_BOOTS.get());
    }

    /**
     * Sets are tested in order and the first complete one wins. Mixed pieces from different sets
     * give 0, which hasFullSuit treats as no suit.
     */
    public static int getSuitTier(Player p) {
        if (suit(p, ModItems.CLASSIC_HELMET.get(), ModItems.CLASSIC_CHESTPLATE.get(), ModItems.CLASSIC_LEGGINGS.get(), ModItems.CLASSIC_BOOTS.get())) return 1;
        if (suit(p, ModItems.ANT_MAN_HELMET.get(), ModItems.ANT_MAN_CHESTPLATE.get(), ModItems.ANT_MAN_LEGGINGS.get(), ModItems.ANT_MAN_BOOTS.get())) return 2;
        if (suit(p, ModItems.ANT_MAN_2_HELMET.get(), ModItems.ANT_MAN_2_CHESTPLATE.get(), ModItems.ANT_MAN_2_LEGGINGS.get(), ModItems.ANT_MAN_2_BOOTS.get())) return 3;
        if (suit(p, ModItems.ANT_MAN_3_HELMET.get(), ModItems.ANT_MAN_3_CHESTPLATE.get(), ModItems.ANT_MAN_3_LEGGINGS.get(), ModItems.ANT_MAN_3_BOOTS.get())) return 4;
        if (suit(p, ModItems.WASP_HELMET.get(), ModItems.WASP_CHESTPLATE.get(), ModItems.WASP_LEGGINGS.get(), ModItems.WASP_BOOTS.get())) return 5;
        return 0;
    }

    /**
     * Compares the stacks at indices 3, 2, 1 and 0 of f_35975_ with the head-to-feet items. All
     * four must match.
     */
    private static boolean suit(Player p, Item h, Item c, Item l, Item b) {
        return p.m_150109_().f_35975_.get(3).m_150930_(h)
                && p.m_150109_().f_35975_.get(2).m_150930_(c)
                && p.m_150109_().f_35975_.get(1).m_150930_(l)
                && p.m_150109_().f_35975_.get(0).m_150930_(b);
    }

    /**
     * Tier 0 also maps to 100, so callers get a positive cap even without a suit. Tiers 3 and 5
     * share 200.
     */
    public static int getMaxCharge(Player p) {
        return switch (getSuitTier(p)) {
            case 1 -> 100;
            case 2 -> 150;
            case 3, 5 -> 200;
            case 4 -> 250;
            default -> 100;
        };
    }

    /**
     * Flat damage that hurt adds to unarmed hits, before the size multiplier.
     */
    public static float getUnarmedBonus(Player p) {
        return switch (getSuitTier(p)) {
            case 1 -> 4.0F;
            case 2 -> 4.75F;
            case 3, 5 -> 5.5F;
            case 4 -> 6.25F;
            default -> 0.0F;
        };
    }

    /**
     * An entity that was never scaled reads 1.0 because the key is absent.
     */
    public static float getScale(Entity e) { return e.getPersistentData().m_128441_(SCALE) ? e.getPersistentData().m_128457_(SCALE) : 1.0F; }
    /**
     * Writes only the tag. Dimensions and clients are not updated; applyScale does that.
     */
    public static void setScale(Entity e, float s) { e.getPersistentData().m_128350_(SCALE, s); }

    /**
     * Tests a box of the standing player size at the target scale, centred on x/z and rising from
     * the feet. For a target of 2.0 the box is 1.2 wide and 3.6 tall with a half-width of 0.6.
     * Crouching size is not used.
     */
    public static boolean hasRoomForScale(Player p, float targetScale) {
        float width = 0.6F * targetScale;
        float height = 1.8F * targetScale;
        double half = width * 0.5;
        AABB box = new AABB(
                p.m_20185_() - half, p.m_20186_(), p.m_20189_() - half,
                p.m_20185_() + half, p.m_20186_() + height, p.m_20189_() + half
        ).m_82406_(0.001);
        return p.m_9236_().m_45756_(p, box);
    }

    public static void applyScale(LivingEntity e, float s) {
        // Base size is captured only once, while the entity is still at normal scale. Later
        // resizes therefore never record an already scaled size as the base, which onSize relies
        // on for non-players.
        if (!e.getPersistentData().m_128441_(BASE_W) && Math.abs(getScale(e) - 1.0F) < 0.001F) {
            e.getPersistentData().m_128350_(BASE_W, e.m_6972_(e.m_20089_()).f_20377_);
            e.getPersistentData().m_128350_(BASE_H, e.m_6972_(e.m_20089_()).f_20378_);
            e.getPersistentData().m_128350_(BASE_EYE, e.m_20192_());
        }
        // The scale is stored before the refresh, so the Size event fired by the refresh reads the
        // new value.
        setScale(e, s);
        e.m_6210_();
        // Clients are told only from the server side.
        if (!e.m_9236_().f_46443_) NetworkHandler.syncEntityScale(e);
    }

    public static ItemStack getRegulatorBelt(Player p) {
        // A one-element array lets the lambda set the result. It stays empty when there is no
        // Curios inventory or no belt, and only the first matching curio is used.
        ItemStack[] result = new ItemStack[]{ItemStack.f_41583_};
        if (p == null) return ItemStack.f_41583_;
        CuriosApi.getCuriosInventory(p).ifPresent(handler -> handler.findFirstCurio(ModItems.REGULATOR_BELT.get()).ifPresent(slot -> result[0] = slot.stack()));
        return result[0];
    }

    public static boolean hasRegulatorBelt(Player p) { return !getRegulatorBelt(p).m_41619_(); }

    /**
     * A player-level value is copied only when the belt has no value of its own, so a belt's own
     * charge is never overwritten. The player keys are then deleted in every case, which makes the
     * migration a one-time step.
     */
    private static void migrateLegacyCharges(Player p, ItemStack belt) {
        if (belt.m_41619_()) return;
        CompoundTag tag = belt.m_41784_();
        if (!tag.m_128441_(BELT_RED) && p.getPersistentData().m_128441_(RED)) tag.m_128405_(BELT_RED, p.getPersistentData().m_128451_(RED));
        if (!tag.m_128441_(BELT_BLUE) && p.getPersistentData().m_128441_(BLUE)) tag.m_128405_(BELT_BLUE, p.getPersistentData().m_128451_(BLUE));
        p.getPersistentData().m_128473_(RED); p.getPersistentData().m_128473_(BLUE);
    }

    /**
     * Reads are clamped to 0..250 and return 0 without a belt. The setters clamp the same way and
     * do nothing without a belt.
     */
    public static int getRedCharge(Player p) { ItemStack belt = getRegulatorBelt(p); if (belt.m_41619_()) return 0; return Math.max(0, Math.min(ABSOLUTE_MAX_CHARGE, belt.m_41784_().m_128451_(BELT_RED))); }
    public static int getBlueCharge(Player p) { ItemStack belt = getRegulatorBelt(p); if (belt.m_41619_()) return 0; return Math.max(0, Math.min(ABSOLUTE_MAX_CHARGE, belt.m_41784_().m_128451_(BELT_BLUE))); }
    public static void setRedCharge(Player p, int v) { ItemStack belt = getRegulatorBelt(p); if (!belt.m_41619_()) belt.m_41784_().m_128405_(BELT_RED, Math.max(0, Math.min(ABSOLUTE_MAX_CHARGE, v))); }
    public static void setBlueCharge(Player p, int v) { ItemStack belt = getRegulatorBelt(p); if (!belt.m_41619_()) belt.m_41784_().m_128405_(BELT_BLUE, Math.max(0, Math.min(ABSOLUTE_MAX_CHARGE, v))); }

    /** Tras un regreso de Gigante forzado, no se puede volver a Gigante durante varios minutos. */
    public static long getGiantCooldownRemaining(Player p) {
        // The stored value is an absolute game time. The result is floored at 0, so an expired or
        // unset cooldown reports 0.
        long until = p.getPersistentData().m_128454_(GIANT_COOLDOWN);
        return Math.max(0, until - p.m_9236_().m_46467_());
    }
    public static boolean isGiantOnCooldown(Player p) { return getGiantCooldownRemaining(p) > 0; }
    /**
     * For example, starting at game time 1000 stores 7000.
     */
    public static void startGiantCooldown(Player p) { p.getPersistentData().m_128356_(GIANT_COOLDOWN, p.m_9236_().m_46467_() + GIANT_COOLDOWN_TICKS); }

    /**
     * GIANT_STARTED holds the game time when giant size began. playerTick treats a value of 0 or
     * below as not started.
     */
    private static void beginGiantTimer(Player p) { p.getPersistentData().m_128356_(GIANT_STARTED, p.m_9236_().m_46467_()); }
    private static void clearGiantTimer(Player p) { p.getPersistentData().m_128473_(GIANT_STARTED); }

    /**
     * Opens a 30-tick window, which the next qualifying unarmed hit in hurt can use.
     */
    public static void armMomentum(Player p) { p.getPersistentData().m_128356_(MOMENTUM_UNTIL, p.m_9236_().m_46467_() + 30L); }
    private static boolean consumeMomentum(Player p) {
        long until = p.getPersistentData().m_128454_(MOMENTUM_UNTIL);
        // The check is inclusive. The key is removed on success so only one hit gets the bonus,
        // while an expired key is left in place.
        if (until >= p.m_9236_().m_46467_()) { p.getPersistentData().m_128473_(MOMENTUM_UNTIL); return true; }
        return false;
    }

    /**
     * Awards every criterion the progress reports for the advancement in the pymremastered
     * namespace. An unknown id returns silently.
     */
    public static void award(ServerPlayer sp, String id) {
        Advancement a = sp.f_8924_.m_129889_().m_136041_(new ResourceLocation("pymremastered", id));
        if (a == null) return;
        AdvancementProgress progress = sp.m_8960_().m_135996_(a);
        for (String criterion : progress.m_8219_()) {
            sp.m_8960_().m_135988_(a, criterion);
        }
    }

    public static void pymBurst(ServerLevel sl, Entity e, boolean shrinking) {
        // Red dust for shrinking and blue for growing, at size 1.35.
        DustParticleOptions dust = new DustParticleOptions(shrinking ? new Vector3f(1.0F, 0.03F, 0.03F) : new Vector3f(0.05F, 0.35F, 1.0F), 1.35F);
        // Horizontal spread grows with scale above 1 and never drops below 0.55. Scale 3 gives
        // 1.65, and scale 0.2 gives 0.55.
        double s = Math.max(0.35, 0.55 * Math.max(1.0F, getScale(e)));

        // 100 particles centred at mid-height, with the vertical offset and spread each held to a
        // minimum.
        sl.m_8767_(
                dust,
                e.m_20185_(),
                e.m_20186_() + Math.max(0.25, e.m_20206_() / 2.0F),
                e.m_20189_(),
                100,
                s,
                Math.max(0.45, e.m_20206_() / 2.0F),
                s,
                0.03
        );
    }

    /**
     * Runs when an entity's dimensions are recomputed. Entities within 0.001 of normal keep the
     * vanilla size.
     */
    @SubscribeEvent
    public static void onSize(EntityEvent.Size e) {
        float s = getScale(e.getEntity());
        if (Math.abs(s - 1.0F) < 0.001) return;

        if (e.getEntity() instanceof LivingEntity living) {
            EntityDimensions base;
            float eyeBase;

            // Players use fixed standing and crouching sizes, so a pose change rescales correctly.
            // Crouching at 0.5 gives 0.3 by 0.75 with an eye height of 0.635.
            if (living instanceof Player) {
                if (living.m_20089_() == Pose.CROUCHING) {
                    base = EntityDimensions.m_20395_(0.6F, 1.5F);
                    eyeBase = 1.27F;
                } else {
                    base = EntityDimensions.m_20395_(0.6F, 1.8F);
                    eyeBase = 1.62F;
                }
            } else if (living.getPersistentData().m_128441_(BASE_W)) {
                base = EntityDimensions.m_20395_(
                        living.getPersistentData().m_128457_(BASE_W),
                        living.getPersistentData().m_128457_(BASE_H)
                );
                eyeBase = living.getPersistentData().m_128457_(BASE_EYE);
            } else {
                base = living.m_6095_().m_20680_();
                eyeBase = e.getOldEyeHeight();
            }

            // Width, height and eye height all scale linearly with s.
            e.setNewSize(base.m_20388_(s), false);
            e.setNewEyeHeight(eyeBase * s);
        }
    }

    /**
     * Server only. Any living entity flagged PymDiscSmall or PymDiscGiant gets 50-tick effects
     * renewed every tick. Between the thresholds, for example at 0.7 while small, nothing is
     * applied but the flag is kept. The flags clear only within 0.01 of 1.0.
     */
    @SubscribeEvent
    public static void entityTick(LivingEvent.LivingTickEvent e) {
        LivingEntity living = e.getEntity();
        if (living.m_9236_().f_46443_) return;
        boolean small = living.getPersistentData().m_128471_("PymDiscSmall");
        boolean giant = living.getPersistentData().m_128471_("PymDiscGiant");
        float scale = getScale(living);

        if (small && scale < 0.5F) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 1, false, false, true));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 50, 1, false, false, true));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 50, 0, false, false, true));
        } else if (giant && scale > 1.5F) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 50, 0, false, false, true));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 50, 0, false, false, true));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 50, 0, false, false, true));
        } else if (Math.abs(scale - 1.0F) < 0.01F) {
            living.getPersistentData().m_128473_("PymDiscSmall"); living.getPersistentData().m_128473_("PymDiscGiant");
        }
    }

    /**
     * Runs only in the END phase, once per tick on each side.
     */
    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;

        ItemStack regulatorBelt = getRegulatorBelt(p);
        boolean hasBelt = !regulatorBelt.m_41619_();
        // Runs every tick; after the first migration the player keys are gone, so it changes
        // nothing.
        if (hasBelt) migrateLegacyCharges(p, regulatorBelt);

        float s = getScale(p);

        // Server only. Size is forced back to normal when the belt or the suit is missing. The
        // message shown depends on hasBelt: with a belt present, the missing part must be the
        // suit.
        if (!p.m_9236_().f_46443_ && (!hasBelt || !hasFullSuit(p)) && Math.abs(s - 1.0F) > 0.01F) {
            applyScale(p, 1.0F);
            clearGiantTimer(p);
            p.getPersistentData().m_128473_("PymDiscSmall"); p.getPersistentData().m_128473_("PymDiscGiant");
            // The local value is updated so the rest of this tick treats the player as normal
            // size.
            s = 1.0F;
            if (p instanceof ServerPlayer sp) {
                NetworkHandler.syncPlayerState(sp);
                String msg = hasBelt ? "msg.pymremastered.suit_required_normal" : "msg.pymremastered.belt_required_normal";
                sp.m_5661_(Component.m_237115_(msg), true);
            }
        }

        // Runs on both sides, so small players are kept out of the swimming pose unless they are
        // in water.
        if (s < 0.99F && !p.m_20069_()) {
            if (p.m_6069_()) p.m_20282_(false);
            if (p.m_20089_() == Pose.SWIMMING) { p.m_20124_(Pose.STANDING); p.m_6210_(); }
        }

        // Everything below runs only on the server with a full suit worn.
        if (p.m_9236_().f_46443_ || !hasFullSuit(p)) return;

        int max = getMaxCharge(p);
        boolean changed = false;
        // Clamps the charges when a lower-tier suit is worn. A charge of 250 with the classic suit
        // becomes 100. Clients are synced only if a value changed.
        if (getRedCharge(p) > max) { setRedCharge(p, max); changed = true; }
        if (getBlueCharge(p) > max) { setBlueCharge(p, max); changed = true; }
        if (changed && p instanceof ServerPlayer sp) NetworkHandler.syncPlayerState(sp);

        ItemStack helm = p.m_150109_().f_35975_.get(3);
        // Helmet state comes from the helmet stack's own tag.
        boolean helmetOpen = helm.m_41784_().m_128471_("PymHelmetOpen");
        if (!helmetOpen) p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 30, 0, false, false, false));
        // A closed helmet on any tier except 1 sets air to m_6062_ while m_5842_ is true.
        if (!helmetOpen && getSuitTier(p) != 1 && p.m_5842_()) p.m_20301_(p.m_6062_());
        // These 30-tick effects are reapplied every tick while the size holds.
        if (s < 0.5F) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 0, false, false, false));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 30, 0, false, false, false));
        } else if (s > 1.5F) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 30, 0, false, false, false));

            // An unset timer starts now, so elapsed begins at 0.
            long started = p.getPersistentData().m_128454_(GIANT_STARTED);
            if (started <= 0L) {
                beginGiantTimer(p);
                started = p.m_9236_().m_46467_();
            }

            // If the timer started at 1000, from 1600 a 100-tick effect is applied and 1.5 damage
            // is dealt whenever f_19797_ is a multiple of 20. At 1800 the player is forced back to
            // normal size.
            long elapsed = p.m_9236_().m_46467_() - started;
            if (elapsed >= GIANT_GRACE_TICKS) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 1, false, true, true));
                if (p.f_19797_ % 20 == 0) {
                    p.m_6469_(p.m_269291_().m_269425_(), 1.5F);
                    p.m_5661_(Component.m_237115_("msg.pymremastered.giant_overload"), true);
                }
            }

            if (elapsed >= GIANT_FORCE_RETURN_TICKS) {
                // The forced return costs 10 red charge, floored at 0, then resizes, clears the
                // timer, starts the cooldown and syncs.
                setRedCharge(p, Math.max(0, getRedCharge(p) - 10));
                NetworkHandler.beginResizeFx(p, s, 1.0F, 10);
                applyScale(p, 1.0F);
                clearGiantTimer(p);
                startGiantCooldown(p);
                NetworkHandler.syncPlayerState((ServerPlayer) p);

                if (p.m_9236_() instanceof ServerLevel sl) {
                    pymBurst(sl, p, true);
                }

                p.m_9236_().m_5594_(null, p.m_20183_(), ModSounds.SHRINK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                p.m_5661_(Component.m_237115_("msg.pymremastered.giant_forced_normal"), true);
            }
        } else {
            // Leaving the giant range resets the timer, so the next giant session gets the full
            // grace period.
            clearGiantTimer(p);
        }

        // Checked once per 20 ticks of f_19797_.
        if (p instanceof ServerPlayer sp && p.f_19797_ % 20 == 0 && hasClassicSuit(p)) award(sp, "full_classic_suit");

        // While tiny, nearby hostiles are slowed and lose track of the player beyond 4 blocks
        if (hasFullSuit(p) && s < 0.5F) {
            // Searches a box grown by 12 around the player. Squared distance up to 100, that is 10
            // blocks, applies an 8-tick slowdown. Targeting is dropped above squared 16.
            AABB box = p.m_20191_().m_82400_(12.0);
            for (Mob mob : p.m_9236_().m_6443_(Mob.class, box, m -> m instanceof Enemy && m.m_6084_())) {
                if (mob.m_20280_(p) <= 100.0) {
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 8, 0, false, false, false));
                }
                if (mob.m_5448_() == p && mob.m_20280_(p) > 16.0) {
                    mob.m_6710_(null);
                }
            }
        }

        // While scaled with an open helmet, 1 damage is dealt each 20 ticks. Velocity is captured
        // before the hit and restored after, cancelling the knockback the damage would add.
        if (hasFullSuit(p) && Math.abs(s - 1.0F) > 0.01F && p.f_19797_ % 20 == 0) {
            ItemStack currentHelm = p.m_150109_().f_35975_.get(3);
            if (currentHelm.m_41784_().m_128471_("PymHelmetOpen")) {
                Vec3 before = p.m_20184_();
                p.m_6469_(p.m_269291_().m_269425_(), 1.0F);
                p.m_20256_(before);
                p.f_19864_ = true;
                p.m_5661_(Component.m_237115_("msg.pymremastered.scale_instability"), true);
            }
        }
    }

    /**
     * Giant suited players jump with vertical speed of at least 0.72. A higher speed is kept.
     */
    @SubscribeEvent
    public static void giantJump(LivingEvent.LivingJumpEvent e) {
        if (!(e.getEntity() instanceof Player p) || p.m_9236_().f_46443_) return;
        if (!hasFullSuit(p) || getScale(p) <= 1.5F) return;

        Vec3 motion = p.m_20184_();
        if (motion.f_82480_ < 0.72) {
            p.m_20334_(motion.f_82479_, 0.72, motion.f_82481_);
            p.f_19864_ = true;
        }
    }

    /**
     * Cancels tagged vibration events caused by a tiny suited player. It has no side check.
     */
    @SubscribeEvent
    public static void tinySculkImmunity(VanillaGameEvent e) {
        if (!(e.getCause() instanceof Player p)) return;
        if (getScale(p) >= 0.5F || !hasFullSuit(p)) return;

        if (e.getVanillaEvent().m_204528_(GameEventTags.f_144302_)) e.setCanceled(true);
    }

    /**
     * The attacker part and the victim part are independent, and both can change one hit.
     */
    @SubscribeEvent
    public static void hurt(LivingHurtEvent e) {
        // Needs an empty main hand. A tier 4 giant adds 6.25 × 1.3 = 8.125, and a tiny one adds
        // 6.25 × 0.95 = 5.9375.
        if (e.getSource().m_7639_() instanceof Player p && hasFullSuit(p) && p.m_21205_().m_41619_()) {
            float scale = getScale(p);
            float bonus = getUnarmedBonus(p);

            if (scale < 0.5F) bonus *= 0.95F;
            else if (scale > 1.5F) bonus *= 1.30F;

            e.setAmount(e.getAmount() + bonus);

            // Momentum adds 4 more on top of the bonus and knocks the target with strength 1.15
            // along the negated player-to-target offset.
            if (consumeMomentum(p)) {
                e.setAmount(e.getAmount() + 4.0F);
                LivingEntity target = e.getEntity();
                double dx = target.m_20185_() - p.m_20185_();
                double dz = target.m_20189_() - p.m_20189_();
                target.m_147240_(1.15, -dx, -dz);
                if (p instanceof ServerPlayer sp) award(sp, "pym_momentum");
            }
        }

        // A tiny suited player takes 30% of damage whose type is in the tag, so 10 becomes 3. The
        // advancement is awarded only when health exceeds the reduced amount.
        if (e.getEntity() instanceof Player p && hasFullSuit(p) && getScale(p) < 0.5F && e.getSource().m_269533_(DamageTypeTags.f_268415_)) {
            e.setAmount(e.getAmount() * 0.30F);
            if (!p.m_9236_().f_46443_ && p instanceof ServerPlayer sp && p.m_21223_() > e.getAmount()) award(sp, "small_problem");
        }
    }

    /**
     * Tiny and giant sizes both cut fall distance to a quarter, so 20 becomes 5. Scales from 0.5
     * to 1.5 are unchanged.
     */
    @SubscribeEvent
    public static void fall(LivingFallEvent e) {
        if (!(e.getEntity() instanceof Player p) || !hasFullSuit(p)) return;

        float scale = getScale(p);
        if (scale < 0.5F) {
            e.setDistance(e.getDistance() * 0.25F);
        } else if (scale > 1.5F) {
            e.setDistance(e.getDistance() * 0.25F);
        }
    }

    /**
     * Places one copy of the held piece into an empty matching slot of the stand. An occupied slot
     * falls through to vanilla handling.
     */
    @SubscribeEvent
    public static void armorStandInteract(PlayerInteractEvent.EntityInteract e) {
        Player p = e.getEntity();
        if (!p.m_150110_().f_35937_ || !p.m_6144_()) return;
        if (!(e.getTarget() instanceof ArmorStand stand)) return;

        ItemStack held = p.m_21120_(e.getHand());
        // Only PymArmorItem pieces are placed, and only by a sneaking player in creative mode.
        if (!(held.m_41720_() instanceof ArmorItem armor) || !(held.m_41720_() instanceof PymArmorItem)) return;

        EquipmentSlot slot = armor.m_40402_();
        if (stand.m_6844_(slot).m_41619_()) {
            // The copy has count 1, and the held stack itself is not reduced.
            ItemStack copy = held.m_41777_();
            copy.m_41764_(1);
            stand.m_8061_(slot, copy);
            p.m_6674_(e.getHand());
            // Cancelled with SUCCESS so the normal stand interaction does not run as well.
            e.setCancellationResult(InteractionResult.SUCCESS);
            e.setCanceled(true);
        }
    }

    /**
     * Caps are revived so the old entity's data can be read, then invalidated afterwards. Only the
     * scale and the cooldown end time are carried over; charges stay with the belt.
     */
    @SubscribeEvent
    public static void clone(PlayerEvent.Clone e) {
        e.getOriginal().reviveCaps();
        setScale(e.getEntity(), getScale(e.getOriginal()));
        e.getEntity().getPersistentData().m_128356_(GIANT_COOLDOWN, e.getOriginal().getPersistentData().m_128454_(GIANT_COOLDOWN));
        e.getOriginal().invalidateCaps();
    }

    /**
     * Recomputes dimensions so the saved scale applies, then sends state and scale.
     */
    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        e.getEntity().m_6210_();
        if (e.getEntity() instanceof ServerPlayer sp) {
            NetworkHandler.syncPlayerState(sp);
            NetworkHandler.syncEntityScale(sp);
        }
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) {
            sp.m_6210_();
            NetworkHandler.syncPlayerState(sp);
            NetworkHandler.syncEntityScale(sp);
        }
    }

    /**
     * When a player starts seeing a living entity, its scale is sent only if it differs from
     * normal.
     */
    @SubscribeEvent
    public static void startTracking(PlayerEvent.StartTracking e) {
        if (!(e.getEntity() instanceof ServerPlayer sp) || !(e.getTarget() instanceof LivingEntity living)) return;
        if (Math.abs(getScale(living) - 1.0F) > 0.001F) NetworkHandler.syncEntityScaleTo(sp, living);
    }
}
