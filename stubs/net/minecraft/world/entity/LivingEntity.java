// Stand-in for Minecraft 1.20.1: a living entity (health, attributes, effects, equipment, hurt/jump/fall with Forge's events).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private DamageSource lastDamageSource;
    private int invulnerableTime;
    private float lastHurt;
    private int deathTime;
    private int swingTime;
    /** Host-facing: set by m_6674_ swing for 6 ticks, with the hand that swung. */
    public boolean swinging;
    public InteractionHand swingingArm;
    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_, type.maxHealth()));
        this.health = m_21233_();
    }

    /** Posts LivingTickEvent (canceled: no tick), then ticks air, invulnerability, death, effects and the swing. */
    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        f_20884_ = f_20883_;
        f_20883_ = m_146908_();
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (m_6084_()) {
            if (m_5842_()) {
                // Drowning: one air a tick, 2 damage each time the supply reaches -20.
                m_20301_(m_20146_() - 1);
                if (m_20146_() == -20) {
                    m_20301_(0);
                    m_6469_(m_269291_().drown(), 2.0F);
                }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(Math.min(m_20146_() + 4, m_6062_()));
            }
        }
        if (invulnerableTime > 0) invulnerableTime--;
        if (m_21224_() && ++deathTime >= 20 && !level.f_46443_) m_146870_();
        if (!level.f_46443_) tickEffects();
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
    }

    private void tickEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            instance.tick();
            if (instance.m_19557_() <= 0) activeEffects.remove(effect);
        }
    }

    // --- attributes and health

    /** getAttribute: null when the entity doesn't have it. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() { return health; }

    /** getMaxHealth: the max-health attribute's value with its modifiers. */
    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    /** setHealth: clamped to 0..max health. */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** heal: only while alive. */
    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    /** isDeadOrDying. */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /** Host-facing: the source of the last damage taken (vanilla getLastDamageSource). */
    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    // --- effects

    /** addEffect: added when absent, else replaces one with a lower amplifier, or a shorter one of the same amplifier. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old != null && instance.m_19564_() < old.m_19564_()) return false;
        if (old != null && instance.m_19564_() == old.m_19564_() && instance.m_19557_() <= old.m_19557_()) return false;
        activeEffects.put(instance.m_19544_(), instance);
        return true;
    }

    /** removeEffect. */
    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    /** hasEffect. */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect. */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    // --- damage, knockback, jump, fall

    /**
     * hurt: posts LivingAttackEvent (canceled: no damage); the server then applies it with vanilla's 10-tick
     * invulnerability (a hit within it only deals what exceeds the last one), posting LivingHurtEvent (canceled:
     * no damage; the amount may change), reducing it by Resistance and lowering health. A fresh hit marks the
     * entity hurt and knocks it back from the attacker (not for explosions).
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (level.f_46443_ || m_21224_()) return false;
        boolean fresh = invulnerableTime <= 10;
        boolean damaged;
        if (!fresh) {
            if (amount <= lastHurt) return false;
            damaged = actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            damaged = actuallyHurt(source, amount);
        }
        if (!damaged) return false;
        if (fresh) {
            f_19864_ = true;
            Entity attacker = source.m_7639_();
            if (attacker != null && !source.m_269533_(DamageTypeTags.f_268415_)) {
                m_147240_(0.4D, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
            }
        }
        return true;
    }

    private boolean actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
        lastDamageSource = source;
        if (amount > 0.0F) m_21153_(health - amount);
        return true;
    }

    /** knockback: pushes away from (x, z) by the strength, halving the old horizontal motion. */
    public void m_147240_(double strength, double x, double z) {
        if (strength <= 0.0D) return;
        double length = Math.sqrt(x * x + z * z);
        double nx = length < 1.0E-4 ? 0.0D : x / length * strength;
        double nz = length < 1.0E-4 ? 0.0D : z / length * strength;
        var motion = m_20184_();
        m_20334_(motion.f_82479_ / 2.0D - nx, Math.min(0.4D, motion.f_82480_ / 2.0D + strength), motion.f_82481_ / 2.0D - nz);
    }

    /** jumpFromGround (host-facing): jump motion 0.42 (+0.1 per Jump Boost level), then LivingJumpEvent. */
    public void m_6135_() {
        MobEffectInstance boost = m_21124_(MobEffects.f_19603_);
        double power = 0.42D + (boost == null ? 0.0D : 0.1D * (boost.m_19564_() + 1));
        var motion = m_20184_();
        m_20334_(motion.f_82479_, power, motion.f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /**
     * causeFallDamage (host-facing): posts LivingFallEvent (canceled: nothing), then takes
     * ceil((distance - 3 - Jump Boost level) * multiplier) damage from the event's values.
     */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        MobEffectInstance boost = m_21124_(MobEffects.f_19603_);
        float reduction = boost == null ? 0.0F : boost.m_19564_() + 1;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F - reduction) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    // --- equipment

    /** getItemBySlot. */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> handItems[0];
            case OFFHAND -> handItems[1];
            case FEET -> armorItems[0];
            case LEGS -> armorItems[1];
            case CHEST -> armorItems[2];
            case HEAD -> armorItems[3];
        };
    }

    /** setItemSlot. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> handItems[0] = stack;
            case OFFHAND -> handItems[1] = stack;
            case FEET -> armorItems[0] = stack;
            case LEGS -> armorItems[1] = stack;
            case CHEST -> armorItems[2] = stack;
            case HEAD -> armorItems[3] = stack;
        }
    }

    /** getItemInHand. */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** swing. */
    public void m_6674_(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
        swingingArm = hand;
    }
}
