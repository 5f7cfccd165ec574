/*
 * Thrown disc that, on the server, resizes the living entity it hits and then removes itself,
 * while a block hit only removes it. A synced boolean chooses shrink or grow and also the item the
 * projectile shows. Two persistent flags record that a disc resized the target, so the next disc
 * hit returns it to normal size. clearPymEffects wipes both flags and all six status effects
 * before any new ones are added.
 */
package com.victor.pymtechremastered;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class PymDiscEntity extends ThrowableItemProjectile {
    /**
     * Synced so that both sides agree on the displayed item; it is registered with default true in
     * the override below, so a disc built by the type-only constructor counts as shrinking.
     */
    private static final EntityDataAccessor<Boolean> SHRINK = SynchedEntityData.m_135353_(PymDiscEntity.class, EntityDataSerializers.f_135035_);
    public PymDiscEntity(EntityType<? extends PymDiscEntity> type, Level level) { super(type, level); }
    /**
     * The flag is set after super, which has already registered it with its default.
     */
    public PymDiscEntity(Level level, LivingEntity owner, boolean shrink) { super(ModEntities.PYM_DISC.get(), owner, level); f_19804_.m_135381_(SHRINK, shrink); }
    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(SHRINK, true); }
    @Override protected Item m_7881_() { return f_19804_.m_135370_(SHRINK) ? ModItems.SHRINK_DISC.get() : ModItems.GROW_DISC.get(); }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!m_9236_().f_46443_ && result.m_82443_() instanceof LivingEntity living) {
            float old = PymEvents.getScale(living);
            // A disc resizes a normal entity to the disc's size; an entity
            // already resized by a disc goes back to normal size instead.
            boolean shrinking = f_19804_.m_135370_(SHRINK);
            boolean pymSmall = living.getPersistentData().m_128471_("PymDiscSmall");
            boolean pymGiant = living.getPersistentData().m_128471_("PymDiscGiant");
            // For example, a grow disc hitting an entity flagged small gives 1.0, not 2.5.
            float target = (pymSmall || pymGiant) ? 1.0f : (shrinking ? .25f : 2.5f);
            // Float compared with a tolerance; it is true exactly when the target above came out
            // as 1.0.
            boolean returningNormal = Math.abs(target - 1.0f) < 0.01f;
            // old is read before applyScale overwrites the scale, and clearing runs before the new
            // effects and flags below are added, so a target never keeps both flags.
            NetworkHandler.beginResizeFx(living, old, target, 10); PymEvents.applyScale(living, target); clearPymEffects(living);
            if (!returningNormal) {
                // The effects last 50 ticks; the flag set here is what makes the next disc hit
                // restore normal size.
                if (shrinking) { living.m_7292_(new MobEffectInstance(MobEffects.f_19597_,50,1,false,false,true)); living.m_7292_(new MobEffectInstance(MobEffects.f_19613_,50,1,false,false,true)); living.m_7292_(new MobEffectInstance(MobEffects.f_19599_,50,0,false,false,true)); living.getPersistentData().m_128379_("PymDiscSmall", true); }
                else { living.m_7292_(new MobEffectInstance(MobEffects.f_19596_,50,0,false,false,true)); living.m_7292_(new MobEffectInstance(MobEffects.f_19600_,50,0,false,false,true)); living.m_7292_(new MobEffectInstance(MobEffects.f_19606_,50,0,false,false,true)); living.getPersistentData().m_128379_("PymDiscGiant", true); }
            }
            // For a resize this passes the disc's shrink value; for a return it passes whether the
            // old scale was above 1.5, so 2.5 gives true and 0.25 gives false.
            if (m_9236_() instanceof ServerLevel server) PymEvents.pymBurst(server, living, returningNormal ? old > 1.5F : shrinking);
            // Credit goes to the thrower only when the thrower is a server player.
            if (m_19749_() instanceof ServerPlayer sp) PymEvents.award(sp, "resize_creature");
            m_146870_();
        }
    }

    /**
     * Removes every effect that either disc type applies, plus both flags, so each hit starts from
     * a clean state.
     */
    private static void clearPymEffects(LivingEntity living) {
        living.m_21195_(MobEffects.f_19597_);
        living.m_21195_(MobEffects.f_19613_);
        living.m_21195_(MobEffects.f_19599_);
        living.m_21195_(MobEffects.f_19596_);
        living.m_21195_(MobEffects.f_19600_);
        living.m_21195_(MobEffects.f_19606_);
        living.getPersistentData().m_128473_("PymDiscSmall");
        living.getPersistentData().m_128473_("PymDiscGiant");
    }

    @Override
    protected void m_8060_(BlockHitResult result) { super.m_8060_(result); if (!m_9236_().f_46443_) m_146870_(); }
}
