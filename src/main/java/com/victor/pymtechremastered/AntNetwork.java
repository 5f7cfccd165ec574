/*
 * Manages a full-suited player's link to ants of four entity types from the insects_recrafted
 * namespace, storing every link in each ant's persistent tag under the keys below. A call recruits
 * unbonded ants for a limited time, using the held item bonds an ant to one owner, and a sneaking
 * empty-hand use toggles a bonded ant's stay flag. Per-ant ticks expire or release recruits, carry
 * out attack orders, and make ants follow, wait or teleport to their owner, while attack events
 * hand out those orders. Player ticks and each change push counts and stay states to the client
 * through syncStatus.
 */
package com.victor.pymtechremastered;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class AntNetwork {
    /**
     * These are keys in each ant's persistent tag, except NETWORK_ACTIVE, which is kept on the
     * player's persistent data.
     */
    private static final String OWNER = "PymAntOwner";
    private static final String BONDED = "PymAntBonded";
    private static final String TEMP_UNTIL = "PymAntTempUntil";
    private static final String STAY = "PymAntStay";
    private static final String FAR_SINCE = "PymAntFarSince";
    private static final String NETWORK_ACTIVE = "PymAntNetworkActive";
    private static final String ATTACK_TARGET = "PymAntAttackTarget";
    private static final String ATTACK_UNTIL = "PymAntAttackUntil";
    private static final String LAST_ATTACK = "PymAntLastAttack";

    /**
     * CALL_RADIUS sizes the search box for a call; TEMP_LINK_RADIUS is compared, squared, against
     * the owner distance; FAR_GRACE is how many ticks a recruit may stay beyond it before it is
     * released.
     */
    private static final double CALL_RADIUS = 16.0D;
    private static final double TEMP_LINK_RADIUS = 32.0D;
    private static final long FAR_GRACE = 100L;

    private static final long CALL_DURATION = 20L * 60L; // 1 minute - 20 ticks/s * 60 s = 1200 ticks
    /**
     * Fixed modifier ids let ensureHealthBoost find, replace and remove the same modifier across
     * calls, and it keeps only one of the two on an ant at a time.
     */
    private static final UUID TEMP_HEALTH_ID = UUID.fromString("cb6b3e24-5f67-4c9f-9874-26e64c6e8c01");
    private static final UUID BOND_HEALTH_ID = UUID.fromString("71330582-2af1-4ce5-8597-3ef2ee691e22");

    private AntNetwork() {}

    /**
     * Matches by registry key: the namespace must be insects_recrafted and the path one of four
     * names. A type with no key is rejected.
     */
    public static boolean isAnt(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (key == null || !"insects_recrafted".equals(key.m_135827_())) {
            return false;
        }
        return switch (key.m_135815_()) {
            case "ant", "fireant", "honeyant", "turtleant" -> true;
            default -> false;
        };
    }

    public static void callNearbyAnts(ServerPlayer player) {
        if (!PymEvents.hasFullSuit(player)) {
            return;
        }
        // The call acts as a toggle: while NETWORK_ACTIVE is set, it dismisses the player's
        // recruits within 64 blocks instead of recruiting.
        boolean wasActive = player.getPersistentData().m_128471_(NETWORK_ACTIVE);
        if (wasActive) {
            dismissTemporary(player);
            player.getPersistentData().m_128379_(NETWORK_ACTIVE, false);
            syncStatus(player);
            return;
        }

        List<Mob> ants = player.m_9236_().m_6443_(
                Mob.class,
                player.m_20191_().m_82400_(CALL_RADIUS),
                AntNetwork::isAnt
        );
        // All ants recruited by one call share one expiry, 1200 ticks past the current game time;
        // a call at time 5000 expires at 6200.
        long expires = player.m_9236_().m_46467_() + CALL_DURATION;
        for (Mob ant : ants) {
            CompoundTag tag = ant.getPersistentData();
            // Ants bonded to another player are left untouched.
            if (tag.m_128471_(BONDED) && tag.m_128403_(OWNER) && !tag.m_128342_(OWNER).equals(player.m_20148_())) {
                continue;
            }
            // Ants already bonded to this player keep their bond and only get the particles.
            // Unbonded ones are taken over, even if another player had recruited them.
            if (!tag.m_128471_(BONDED)) {
                tag.m_128362_(OWNER, player.m_20148_());
                tag.m_128356_(TEMP_UNTIL, expires);
                tag.m_128379_(STAY, false);
                tag.m_128473_(FAR_SINCE);
                ensureHealthBoost(ant, false, true);
            }
            if (ant.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123748_, ant.m_20185_(), ant.m_20186_() + ant.m_20206_(), ant.m_20189_(), 3, 0.15D, 0.15D, 0.15D, 0.01D);
            }
        }
        // This is set even when no ant was found; playerTick clears it again once countTemporary
        // finds no recruits.
        player.getPersistentData().m_128379_(NETWORK_ACTIVE, true);
        syncStatus(player);
    }

    /**
     * Runs on the server only, and only for a full-suited player using an ant.
     */
    @SubscribeEvent
    public static void interactAnt(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_ || !isAnt(event.getTarget()) || !(event.getTarget() instanceof Mob ant)) {
            return;
        }
        if (!PymEvents.hasFullSuit(player)) {
            return;
        }

        // Using this item either feeds an ant bonded to this player or bonds it, replacing any
        // temporary link, including another player's.
        if (player.m_21120_(event.getHand()).m_150930_(Items.f_42501_)) {
            CompoundTag tag = ant.getPersistentData();
            // Another player's bond can't be taken over; the interaction is cancelled with FAIL.
            if (tag.m_128471_(BONDED) && tag.m_128403_(OWNER) && !tag.m_128342_(OWNER).equals(player.m_20148_())) {
                event.setCancellationResult(InteractionResult.FAIL);
                event.setCanceled(true);
                return;
            }
            boolean sameOwner = tag.m_128471_(BONDED) && tag.m_128403_(OWNER) && tag.m_128342_(OWNER).equals(player.m_20148_());
            // Feeding an ant already bonded to this player heals it by 6 instead of bonding it
            // again.
            if (sameOwner) {
                ant.m_5634_(6.0f);
            } else {
                tag.m_128362_(OWNER, player.m_20148_());
                tag.m_128379_(BONDED, true);
                // With TEMP_UNTIL and FAR_SINCE removed, antTick no longer expires the ant or
                // tracks its distance.
                tag.m_128473_(TEMP_UNTIL);
                tag.m_128473_(FAR_SINCE);
                tag.m_128379_(STAY, false);
                ensureHealthBoost(ant, true, true);
                ant.m_21153_(ant.m_21233_());
            }
            // The stack shrinks by one only when this abilities flag is unset.
            if (!player.m_150110_().f_35937_) {
                player.m_21120_(event.getHand()).m_41774_(1);
            }
            if (ant.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123750_, ant.m_20185_(), ant.m_20186_() + ant.m_20206_(), ant.m_20189_(), 7, 0.22D, 0.22D, 0.22D, 0.02D);
            }
            player.m_6674_(event.getHand());
            if (player instanceof ServerPlayer serverPlayer) {
                syncStatus(serverPlayer);
            }
            // Cancelling with SUCCESS ends the interaction once the ant is bonded or fed.
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        CompoundTag tag = ant.getPersistentData();
        // Sneaking with an empty hand on an ant bonded to this player flips its stay flag and
        // stops its current path.
        if (player.m_6144_() && player.m_21120_(event.getHand()).m_41619_() && tag.m_128471_(BONDED) && tag.m_128403_(OWNER) && tag.m_128342_(OWNER).equals(player.m_20148_())) {
            boolean stay = !tag.m_128471_(STAY);
            tag.m_128379_(STAY, stay);
            ant.m_21573_().m_26573_();
            if (player instanceof ServerPlayer serverPlayer) {
                syncStatus(serverPlayer);
            }
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * Runs every tick for every living entity, but only acts on server-side ants that have an
     * owner.
     */
    @SubscribeEvent
    public static void antTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob ant) || ant.m_9236_().f_46443_ || !isAnt(ant)) {
            return;
        }
        CompoundTag tag = ant.getPersistentData();
        if (!tag.m_128403_(OWNER)) {
            return;
        }

        long now = ant.m_9236_().m_46467_();
        boolean bonded = tag.m_128471_(BONDED);
        // An expired recruit is released before anything else: with TEMP_UNTIL 6200, release
        // happens at tick 6201.
        if (!bonded && now > tag.m_128454_(TEMP_UNTIL)) {
            clearTemporary(ant);
            return;
        }

        if (!(ant.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // The owner is looked up among online players. An offline or dead owner freezes the ant
        // without clearing its link, so a recruit can still expire by time above.
        ServerPlayer owner = serverLevel.m_7654_().m_6846_().m_11259_(tag.m_128342_(OWNER));
        if (owner == null || !owner.m_6084_()) {
            return;
        }

        // Runs each tick without a full heal, so a missing or changed modifier is rebuilt while
        // the current health fraction is kept.
        ensureHealthBoost(ant, bonded, false);
        // Squared distance; compared against squared radii below
        double distance = ant.m_20280_(owner);
        // A recruit farther than 32 blocks starts a timer and is released after FAR_GRACE ticks
        // out of range; coming back in range resets the timer. If it first goes out of range at
        // 1000, it is released at 1100.
        if (!bonded) {
            if (distance > TEMP_LINK_RADIUS * TEMP_LINK_RADIUS) {
                if (!tag.m_128441_(FAR_SINCE)) {
                    tag.m_128356_(FAR_SINCE, now);
                } else if (now - tag.m_128454_(FAR_SINCE) >= FAR_GRACE) {
                    clearTemporary(ant);
                    return;
                }
            } else {
                tag.m_128473_(FAR_SINCE);
            }
        }

        LivingEntity attackTarget = null;
        // An order is honoured until ATTACK_UNTIL, and the target must still be found in this
        // level, be alive and not be the owner.
        if (tag.m_128403_(ATTACK_TARGET) && now <= tag.m_128454_(ATTACK_UNTIL)) {
            Entity entity = serverLevel.m_8791_(tag.m_128342_(ATTACK_TARGET));
            if (entity instanceof LivingEntity living && living.m_6084_() && living != owner) {
                attackTarget = living;
            }
        }

        if (attackTarget != null) {
            double targetDistance = ant.m_20280_(attackTarget);
            // Distances are squared: the ant keeps pathing until within about 1.05 blocks and can
            // strike within about 1.41 blocks.
            if (targetDistance > 1.1D) {
                ant.m_21573_().m_5624_(attackTarget, 1.25D);
            }
            // Strikes come at most once every 12 ticks, timed by LAST_ATTACK; fire ants also call
            // m_20254_(2) on the target.
            if (targetDistance <= 2.0D && now - tag.m_128454_(LAST_ATTACK) >= 12L) {
                tag.m_128356_(LAST_ATTACK, now);
                attackTarget.m_6469_(ant.m_269291_().m_269333_(ant), attackDamage(ant));
                if (isFireAnt(ant)) {
                    attackTarget.m_20254_(2);
                }
            }
            // While a target is valid, the follow and stay logic below is skipped.
            return;
        }
        // With no valid target, stale or expired orders are removed so they aren't looked up
        // again.
        tag.m_128473_(ATTACK_TARGET);
        tag.m_128473_(ATTACK_UNTIL);

        // Stay blocks following but not attacking, because orderAttack clears STAY and the attack
        // branch runs first.
        if (tag.m_128471_(STAY)) {
            return;
        }
        // Only bonded ants teleport, landing one block off on two axes when beyond 34 blocks. Any
        // ant paths to the owner beyond 3 blocks and stops within 1.6; recruits are released
        // instead after wandering past 32.
        if (bonded && distance > 34.0D * 34.0D) {
            ant.m_6021_(owner.m_20185_() + 1.0D, owner.m_20186_(), owner.m_20189_() + 1.0D);
            ant.m_21573_().m_26573_();
        } else if (distance > 3.0D * 3.0D) {
            ant.m_21573_().m_5624_(owner, 1.18D);
        } else if (distance < 1.6D * 1.6D) {
            ant.m_21573_().m_26573_();
        }

        // Honey ants heal an injured owner by 1 every 200 ticks of their own age while within 16
        // blocks.
        if (isHoneyAnt(ant) && ant.f_19797_ % 200 == 0 && distance < 16.0D * 16.0D && owner.m_21223_() < owner.m_21233_()) {
            owner.m_5634_(1.0f);
            serverLevel.m_8767_(ParticleTypes.f_123750_, owner.m_20185_(), owner.m_20186_() + owner.m_20206_() * 0.7D, owner.m_20189_(), 2, 0.2D, 0.2D, 0.2D, 0.01D);
        }
    }

    /**
     * Every 10 ticks, at tick end on the server: without the full suit, the network is dropped and
     * recruits are dismissed. Otherwise NETWORK_ACTIVE is cleared once no recruits remain within
     * 40 blocks. A sync is sent either way.
     */
    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player) || player.f_19797_ % 10 != 0) {
            return;
        }
        if (!PymEvents.hasFullSuit(player)) {
            if (player.getPersistentData().m_128471_(NETWORK_ACTIVE)) {
                dismissTemporary(player);
                player.getPersistentData().m_128379_(NETWORK_ACTIVE, false);
            }
            syncStatus(player);
            return;
        }

        int temporary = countTemporary(player);
        if (temporary == 0 && player.getPersistentData().m_128471_(NETWORK_ACTIVE)) {
            player.getPersistentData().m_128379_(NETWORK_ACTIVE, false);
        }
        syncStatus(player);
    }

    /**
     * A player's hit on their own ant, bonded or an unexpired recruit, is cancelled. Otherwise a
     * suited attacker's target, or whoever hits a suited player, becomes the attack order for that
     * player's ants within 20.
     */
    @SubscribeEvent
    public static void ownerAttacks(LivingAttackEvent event) {
        if (event.getEntity() instanceof Mob ant && isAnt(ant) && event.getSource().m_7639_() instanceof ServerPlayer attacker && belongsTo(ant, attacker)) {
            event.setCanceled(true);
            return;
        }

        if (event.getSource().m_7639_() instanceof ServerPlayer attacker && PymEvents.hasFullSuit(attacker)) {
            orderAttack(attacker, event.getEntity());
        }
        if (event.getEntity() instanceof ServerPlayer protectedPlayer
                && PymEvents.hasFullSuit(protectedPlayer)
                && event.getSource().m_7639_() instanceof LivingEntity attacker) {
            orderAttack(protectedPlayer, attacker);
        }
    }

    /**
     * Orders last 240 ticks. The target itself is skipped, so an owned ant is never told to attack
     * itself, and STAY is cleared so ordered ants move.
     */
    private static void orderAttack(ServerPlayer owner, LivingEntity target) {
        long expires = owner.m_9236_().m_46467_() + 240L;
        List<Mob> ants = owner.m_9236_().m_6443_(
                Mob.class,
                owner.m_20191_().m_82400_(20.0D),
                candidate -> isAnt(candidate) && belongsTo(candidate, owner)
        );
        for (Mob ant : ants) {
            if (ant == target) {
                continue;
            }
            ant.getPersistentData().m_128362_(ATTACK_TARGET, target.m_20148_());
            ant.getPersistentData().m_128356_(ATTACK_UNTIL, expires);
            ant.getPersistentData().m_128379_(STAY, false);
        }
    }

    /**
     * Releases every unbonded ant naming this owner within 64 blocks, whether or not its time has
     * run out.
     */
    private static void dismissTemporary(ServerPlayer owner) {
        List<Mob> ants = owner.m_9236_().m_6443_(
                Mob.class,
                owner.m_20191_().m_82400_(64.0D),
                candidate -> isAnt(candidate) && isTemporaryOf(candidate, owner)
        );
        for (Mob ant : ants) {
            clearTemporary(ant);
        }
    }

    /**
     * Counts unbonded ants naming this owner regardless of expiry, unlike belongsTo.
     */
    private static int countTemporary(ServerPlayer owner) {
        return owner.m_9236_().m_6443_(
                Mob.class,
                owner.m_20191_().m_82400_(40.0D),
                candidate -> isAnt(candidate) && isTemporaryOf(candidate, owner)
        ).size();
    }

    /**
     * Bonded ants of this owner within 64 blocks are counted and mapped from m_19879_ to their
     * stay flag. Unexpired recruits only add to the count; expired ones not yet released are
     * skipped. The result goes out with the player's NETWORK_ACTIVE flag.
     */
    private static void syncStatus(ServerPlayer owner) {
        List<Mob> ants = owner.m_9236_().m_6443_(
                Mob.class,
                owner.m_20191_().m_82400_(64.0D),
                AntNetwork::isAnt
        );
        int temporary = 0;
        int bonded = 0;
        Map<Integer, Boolean> states = new HashMap<>();
        long now = owner.m_9236_().m_46467_();
        for (Mob ant : ants) {
            CompoundTag tag = ant.getPersistentData();
            if (!tag.m_128403_(OWNER) || !tag.m_128342_(OWNER).equals(owner.m_20148_())) {
                continue;
            }
            if (tag.m_128471_(BONDED)) {
                bonded++;
                states.put(ant.m_19879_(), tag.m_128471_(STAY));
            } else if (now <= tag.m_128454_(TEMP_UNTIL)) {
                temporary++;
            }
        }
        NetworkHandler.syncAntStatus(owner, owner.getPersistentData().m_128471_(NETWORK_ACTIVE), temporary, bonded, states);
    }

    /**
     * Owned means bonded to this player, or recruited by them and not yet expired.
     */
    private static boolean belongsTo(Mob ant, Player owner) {
        CompoundTag tag = ant.getPersistentData();
        return tag.m_128403_(OWNER)
                && tag.m_128342_(OWNER).equals(owner.m_20148_())
                && (tag.m_128471_(BONDED) || owner.m_9236_().m_46467_() <= tag.m_128454_(TEMP_UNTIL));
    }

    private static boolean isTemporaryOf(Mob ant, Player owner) {
        CompoundTag tag = ant.getPersistentData();
        return !tag.m_128471_(BONDED) && tag.m_128403_(OWNER) && tag.m_128342_(OWNER).equals(owner.m_20148_());
    }

    private static void ensureHealthBoost(Mob ant, boolean bonded, boolean fullHealOnUpgrade) {
        AttributeInstance health = ant.m_21051_(Attributes.f_22276_);
        if (health == null) {
            return;
        }
        double base = health.m_22115_();
        // Bonded target is max(20, base*7), recruit target max(12, base*4): base 6 gives 42 or 24,
        // so the added value is 36 or 18. The other mode's modifier is removed first so the two
        // never stack.
        double targetMax = bonded ? Math.max(20.0D, base * 7.0D) : Math.max(12.0D, base * 4.0D);
        UUID wanted = bonded ? BOND_HEALTH_ID : TEMP_HEALTH_ID;
        UUID other = bonded ? TEMP_HEALTH_ID : BOND_HEALTH_ID;
        if (health.m_22111_(other) != null) {
            health.m_22120_(other);
        }
        double value = Math.max(0.0D, targetMax - base);
        AttributeModifier current = health.m_22111_(wanted);
        // The modifier is rebuilt only when it is missing, its amount differs by more than 0.0001,
        // or it isn't additive, so the per-tick calls usually change nothing.
        if (current == null || Math.abs(current.m_22218_() - value) > 0.0001D || current.m_22217_() != AttributeModifier.Operation.ADDITION) {
            // The fraction is taken before the change so health keeps its proportion: 5 of 10
            // becomes 12 of 24. A zero maximum counts as full, and the result is clamped between 1
            // and the new maximum.
            float fraction = ant.m_21233_() <= 0.0F ? 1.0F : ant.m_21223_() / ant.m_21233_();
            if (current != null) {
                health.m_22120_(wanted);
            }
            health.m_22118_(new AttributeModifier(
                    wanted,
                    bonded ? "Pym bonded ant vitality" : "Pym recruited ant vitality",
                    value,
                    AttributeModifier.Operation.ADDITION
            ));
            if (fullHealOnUpgrade) {
                ant.m_21153_(ant.m_21233_());
            } else {
                ant.m_21153_(Math.min(ant.m_21233_(), Math.max(1.0F, ant.m_21233_() * fraction)));
            }
        } else if (fullHealOnUpgrade) {
            ant.m_21153_(ant.m_21233_());
        }
    }

    /**
     * Damage per strike depends on the entity path; a missing key or any other ant deals 1.
     */
    private static float attackDamage(Mob ant) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(ant.m_6095_());
        if (key == null) {
            return 1.0F;
        }
        return switch (key.m_135815_()) {
            case "fireant" -> 2.0F;
            case "turtleant" -> 1.6F;
            case "honeyant" -> 0.8F;
            default -> 1.0F;
        };
    }

    private static boolean isFireAnt(Mob ant) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(ant.m_6095_());
        return key != null && key.m_135815_().equals("fireant");
    }

    private static boolean isHoneyAnt(Mob ant) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(ant.m_6095_());
        return key != null && key.m_135815_().equals("honeyant");
    }

    /**
     * Bonded ants are never released here. The recruit modifier is removed with the health
     * fraction kept. Every link key except BONDED and LAST_ATTACK is removed, and the ant's path
     * is stopped.
     */
    private static void clearTemporary(Mob ant) {
        CompoundTag tag = ant.getPersistentData();
        if (tag.m_128471_(BONDED)) {
            return;
        }
        AttributeInstance health = ant.m_21051_(Attributes.f_22276_);
        if (health != null && health.m_22111_(TEMP_HEALTH_ID) != null) {
            float fraction = ant.m_21233_() <= 0.0F ? 1.0F : ant.m_21223_() / ant.m_21233_();
            health.m_22120_(TEMP_HEALTH_ID);
            ant.m_21153_(Math.min(ant.m_21233_(), Math.max(1.0F, ant.m_21233_() * fraction)));
        }
        tag.m_128473_(OWNER);
        tag.m_128473_(TEMP_UNTIL);
        tag.m_128473_(FAR_SINCE);
        tag.m_128473_(STAY);
        tag.m_128473_(ATTACK_TARGET);
        tag.m_128473_(ATTACK_UNTIL);
        ant.m_21573_().m_26573_();
    }
}
