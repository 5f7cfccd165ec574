package com.victor.pymtechremastered;

import java.util.function.Supplier;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

/**
 * The action is one of the constants below. SHRINK and GROW go on to the resize path; any other
 * action is ignored.
 */
public record ControlPacket(int action) {
    public static final int SHRINK = 0;   // to 0.1, or back to normal
    public static final int GROW = 1;     // to full giant (3.0), or back to normal
    public static final int HELMET = 2;   // open/close helmet
    public static final int ABSORB = 3;   // take a capsule from inventory into a reservoir
    public static final int ANT_CALL = 4; // call nearby ants
    /**
     * Charge added per capsule. It is capped at the suit's maximum in absorbCapsule.
     */
    private static final int CAPSULE_CHARGE = 25;
    /**
     * Charge spent per resize. It also sets the low-charge warning threshold (2 × 10 = 20).
     */
    private static final int CHANGE_COST = 10;

    public static void encode(ControlPacket p, FriendlyByteBuf b) {
        // decode must read the same single field that is written here.
        b.m_130130_(p.action);
    }

    public static ControlPacket decode(FriendlyByteBuf b) {
        return new ControlPacket(b.m_130242_());
    }

    public static void handle(ControlPacket p, Supplier<NetworkEvent.Context> ctx) {
        // The body runs as queued work. The packet is marked handled right after queuing, not
        // after the work finishes.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            boolean hasBelt = PymEvents.hasRegulatorBelt(sp);

            // Helmet toggle does not depend on the belt; it is pure NBT on the helmet piece.
            if (p.action == HELMET) {
                if (!PymEvents.hasFullSuit(sp)) return;
                // Armor slot 3 is read as the helmet. This is only reached after hasFullSuit
                // passed.
                ItemStack helm = sp.m_150109_().f_35975_.get(3);
                // A helmet with no stored flag reads as closed, so the first press opens it.
                boolean open = !helm.m_41784_().m_128471_("PymHelmetOpen");
                helm.m_41784_().m_128379_("PymHelmetOpen", open);
                sp.m_9236_().m_5594_(null, sp.m_20183_(),
                        open ? ModSounds.HELMET_OPENING.get() : ModSounds.HELMET_CLOSING.get(),
                        SoundSource.PLAYERS, 0.9f, 1.0f);
                sp.m_5661_(Component.m_237115_(
                        open ? "msg.pymremastered.helmet_open" : "msg.pymremastered.helmet_closed"), true);
                NetworkHandler.syncPlayerState(sp);
                return;
            }

            // Absorb loads a capsule into the reservoir.
            if (p.action == ABSORB) {
                if (!hasBelt) {
                    sp.m_5661_(Component.m_237115_("msg.pymremastered.belt_required_absorb"), true);
                    return;
                }
                absorbCapsule(sp);
                return;
            }

            // Call nearby ants; requires the full suit.
            if (p.action == ANT_CALL) {
                if (!PymEvents.hasFullSuit(sp)) return;
                AntNetwork.callNearbyAnts(sp);
                return;
            }

            if (p.action != SHRINK && p.action != GROW) return;
            // Resizing needs both the Regulator Belt and the full suit.
            if (!hasBelt || !PymEvents.hasFullSuit(sp)) {
                sp.m_5661_(Component.m_237115_("msg.pymremastered.belt_and_suit_required"), true);
                return;
            }

            // toggle between normal (1.0) and selected state, except GROW only reaches full giant (3.0)
            float old = PymEvents.getScale(sp);
            float target;
            if (p.action == SHRINK) {
                // The 0.01 tolerance treats float noise around 1.0 as normal. From normal, shrink
                // goes to 0.1. From any other size, including giant, it returns to 1.0.
                target = Math.abs(old - 1.0f) <= 0.01f ? 0.1f : 1.0f;
            } else {
                // GROW fully inflates to a giant (3.0).
                target = Math.abs(old - 1.0f) <= 0.01f ? 3.0f : 1.0f;
            }
            // The cooldown only blocks going giant from normal size. Returning from giant is never
            // blocked here.
            if (p.action == GROW && Math.abs(old - 1.0f) <= 0.01f && PymEvents.isGiantOnCooldown(sp)) {
                // Rounds ticks up to whole seconds: 20 ticks shows 1, 21 ticks shows 2.
                long seconds = (PymEvents.getGiantCooldownRemaining(sp) + 19L) / 20L;
                sp.m_5661_(Component.m_237110_("msg.pymremastered.giant_cooldown", seconds), true);
                return;
            }

            boolean shrinking = target < old;
            boolean returningNormal = Math.abs(target - 1.0f) < 0.01f;
            boolean leavingGiant = old > 1.5f && returningNormal;
            // The room check only runs when growing. Shrinking and returning down to normal skip
            // it.
            if (target > old + 0.01f && !PymEvents.hasRoomForScale(sp, target)) {
                sp.m_5661_(Component.m_237115_("msg.pymremastered.not_enough_room"), true);
                sp.m_6330_(SoundEvents.f_12209_.m_203334_(), SoundSource.PLAYERS, 0.75f, 0.65f);
                return;
            }

            // Spend charge of the color that powers the change; returning to normal still works
            // with an empty reservoir.
            if (!sp.m_150110_().f_35937_) {
                // Shrinking spends red and growing spends blue. Leaving giant counts as shrinking
                // (target 1.0 < old), so red is read here.
                int charge = shrinking ? PymEvents.getRedCharge(sp) : PymEvents.getBlueCharge(sp);
                // Example: returning to normal with charge 4 passes, while leaving normal with
                // charge 9 is refused.
                if (charge < CHANGE_COST && !returningNormal) {
                    sp.m_5661_(Component.m_237115_(
                            shrinking ? "msg.pymremastered.no_red_charge" : "msg.pymremastered.no_blue_charge"), true);
                    return;
                }
                if (leavingGiant && charge >= CHANGE_COST) {
                    // Leaving giant size is paid from the red reservoir.
                    PymEvents.setRedCharge(sp, charge - CHANGE_COST);
                } else if (charge >= CHANGE_COST) {
                    if (shrinking) {
                        PymEvents.setRedCharge(sp, charge - CHANGE_COST);
                    } else {
                        PymEvents.setBlueCharge(sp, charge - CHANGE_COST);
                    }
                } else if (returningNormal) {
                    // Not enough charge: normalize anyway and tell the player.
                    sp.m_5661_(Component.m_237115_("msg.pymremastered.emergency_normalize"), true);
                }
            }

            if (!sp.m_150110_().f_35937_) {
                // Read after spending. At 0 a lower-pitched warning plays, and at 20 or less (two
                // more changes) a softer one plays.
                int remaining = shrinking ? PymEvents.getRedCharge(sp) : PymEvents.getBlueCharge(sp);
                if (remaining == 0) {
                    sp.m_6330_(SoundEvents.f_12216_.m_203334_(), SoundSource.PLAYERS, 1.0f, 0.55f);
                    sp.m_6330_(ModSounds.BUTTON2.get(), SoundSource.PLAYERS, 0.8f, 0.65f);
                } else if (remaining <= CHANGE_COST * 2) {
                    sp.m_6330_(SoundEvents.f_12216_.m_203334_(), SoundSource.PLAYERS, 0.85f, 0.85f);
                    sp.m_6330_(ModSounds.BUTTON2.get(), SoundSource.PLAYERS, 0.65f, 0.9f);
                }
            }

            // Arm momentum when returning to normal from small size.
            if (old < 0.5f && Math.abs(target - 1.0f) < 0.01f) {
                PymEvents.armMomentum(sp);
            }

            // start the client-side resize effect and apply the new scale
            NetworkHandler.beginResizeFx(sp, old, target, 10);
            PymEvents.applyScale(sp, target);
            // The giant start time is stored only when crossing above 1.5, and it is cleared when
            // leaving giant.
            if (target > 1.5f && old <= 1.5f) {
                sp.getPersistentData().m_128356_("PymRemasteredGiantStarted", sp.m_9236_().m_46467_());
            }
            if (leavingGiant) {
                sp.getPersistentData().m_128473_("PymRemasteredGiantStarted");
            }
            if (target < 0.5f) PymEvents.award(sp, "first_shrink");
            else if (target > 1.5f) PymEvents.award(sp, "giant_man");
            // Synced after both the scale and the charges have changed, so the client receives
            // both together.
            NetworkHandler.syncPlayerState(sp);

            // Red dust when shrinking, blue when growing.
            if (sp.m_9236_() instanceof ServerLevel sl) {
                DustParticleOptions dust = new DustParticleOptions(
                        shrinking ? new Vector3f(1.0f, 0.03f, 0.03f) : new Vector3f(0.05f, 0.35f, 1.0f), 1.35f);
                // Example: growing from 1 to 3 gives spread 1.65 and height 2.7. Shrinking from 1
                // to 0.1 gives 0.55 and 0.9.
                double spread = Math.max(0.35, 0.55 * Math.max(old, target));
                double height = Math.max(0.45, 0.90 * Math.max(old, target));
                sl.m_8767_(dust, sp.m_20185_(), sp.m_20186_() + Math.max(0.25, sp.m_20206_() * 0.5D), sp.m_20189_(), 90, spread, height, spread, 0.025D);
                sl.m_8767_(dust, sp.m_20185_(), sp.m_20186_() + 0.12D, sp.m_20189_(), 35, spread * 0.8D, 0.15D, spread * 0.8D, 0.045D);
            }

            sp.m_9236_().m_5594_(null, sp.m_20183_(),
                    shrinking ? ModSounds.SHRINK.get() : ModSounds.GROW.get(),
                    SoundSource.PLAYERS, 1.0f, 1.0f);

            // The exact float comparison holds because target is only ever assigned these same
            // literals.
            sp.m_5661_(Component.m_237115_(
                    target == 0.1f ? "msg.pymremastered.small"
                    : target == 3.0f ? "msg.pymremastered.giant"
                    : "msg.pymremastered.normal"), true);
        });
        ctx.get().setPacketHandled(true);
    }

    /** Pushes a capsule from inventory into the matching reservoir, up to the suit's capacity. */
    private static void absorbCapsule(ServerPlayer sp) {
        // a capsule held in hand decides which reservoir to feed, so the other color stays savable
        int preferred = heldCapsuleColor(sp.m_21205_());
        // The second hand is only checked when the first holds no capsule.
        if (preferred == 0) {
            preferred = heldCapsuleColor(sp.m_21206_());
        }
        int red = PymEvents.getRedCharge(sp);
        int blue = PymEvents.getBlueCharge(sp);
        // which capsule color will be consumed? the held color, else the emptier
        // reservoir that still has an absorbable capsule
        boolean preferRed;
        if (preferred == 0) {
            boolean hasRed = findCapsuleSlot(sp, true) >= 0;
            boolean hasBlue = findCapsuleSlot(sp, false) >= 0;
            if (!hasRed && !hasBlue) {
                sp.m_5661_(Component.m_237115_("msg.pymremastered.no_capsule"), true);
                return;
            }
            // Example: red 30, blue 50, with both capsules in inventory, feeds red. A tie also
            // feeds red.
            preferRed = hasRed && (!hasBlue || red <= blue);
        } else {
            preferRed = preferred == 1;
        }
        int current = preferRed ? red : blue;
        int max = PymEvents.getMaxCharge(sp);
        // Switch colors only if the other reservoir has room and a matching capsule exists.
        // Otherwise report full.
        if (current >= max) {
            // preferred reservoir is full; try the other color before giving up
            boolean otherRed = !preferRed;
            int other = otherRed ? red : blue;
            if (other >= max || findCapsuleSlot(sp, otherRed) < 0) {
                sp.m_5661_(Component.m_237115_("msg.pymremastered.reservoir_full"), true);
                return;
            }
            preferRed = otherRed;
            current = other;
        }
        int slot = findCapsuleSlot(sp, preferRed);
        if (slot < 0) {
            sp.m_5661_(Component.m_237115_("msg.pymremastered.no_capsule"), true);
            return;
        }

        if (!sp.m_150110_().f_35937_) {
            // Uses the same ability check as handle. When it is set, no item is taken but the
            // charge is still added.
            sp.m_150109_().m_8020_(slot).m_41774_(1);
        }
        // Capped at max, so the excess is lost: 90 + 25 with max 100 gives 100.
        int next = Math.min(max, current + CAPSULE_CHARGE);
        if (preferRed) PymEvents.setRedCharge(sp, next); else PymEvents.setBlueCharge(sp, next);
        NetworkHandler.syncPlayerState(sp);
        sp.m_9236_().m_5594_(null, sp.m_20183_(), ModSounds.BUTTON1.get(), SoundSource.PLAYERS, 0.8f, 1.1f);
        sp.m_5661_(Component.m_237110_(
                preferRed ? "msg.pymremastered.absorb_red" : "msg.pymremastered.absorb_blue", next), true);
    }

    /** 1 for a red (shrink) capsule, 2 for a blue (grow) capsule, 0 otherwise. */
    private static int heldCapsuleColor(ItemStack stack) {
        if (stack.m_150930_(ModItems.SHRINK_PARTICLES.get())) {
            return 1;
        }
        if (stack.m_150930_(ModItems.GROW_PARTICLES.get())) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns the first matching slot in inventory order, or -1 when there is none.
     */
    private static int findCapsuleSlot(ServerPlayer sp, boolean shrink) {
        Item wanted = shrink ? ModItems.SHRINK_PARTICLES.get() : ModItems.GROW_PARTICLES.get();
        for (int i = 0; i < sp.m_150109_().m_6643_(); i++) {
            if (sp.m_150109_().m_8020_(i).m_150930_(wanted)) return i;
        }
        return -1;
    }
}
