// Stand-in for Minecraft 1.20.1: a player (inventory, abilities, per-pose size, Forge's player tick; records what it was shown).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private static final EntityDimensions STANDING = EntityDimensions.m_20395_(0.6F, 1.8F);

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu f_36096_; // containerMenu: the open menu
    private final List<Component> messages = new ArrayList<>();
    private final List<Level.Sound> notifySounds = new ArrayList<>();

    /** The UUID is the offline one for the name, as single-player gives. */
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Host-facing: the player's name. */
    public String name() {
        return name;
    }

    /** Forge's PlayerTickEvent START, the living tick, the pose update (sneak/swim), then PlayerTickEvent END. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        m_20124_(m_6069_() ? Pose.SWIMMING : m_6144_() ? Pose.CROUCHING : Pose.STANDING);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return switch (pose) {
            case SLEEPING, DYING -> EntityDimensions.m_20398_(0.2F, 0.2F);
            case FALL_FLYING, SWIMMING, SPIN_ATTACK -> EntityDimensions.m_20395_(0.6F, 0.6F);
            case CROUCHING -> EntityDimensions.m_20395_(0.6F, 1.5F);
            default -> STANDING;
        };
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return switch (pose) {
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
            case CROUCHING -> 1.27F;
            default -> 1.62F;
        };
    }

    /** getInventory. */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities. */
    public Abilities m_150110_() {
        return abilities;
    }

    /** Hands and armor are the inventory's selected, offhand and armor slots. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        Inventory inv = m_150109_();
        return switch (slot) {
            case MAINHAND -> inv.m_36056_();
            case OFFHAND -> inv.f_35976_.get(0);
            case FEET -> inv.f_35975_.get(0);
            case LEGS -> inv.f_35975_.get(1);
            case CHEST -> inv.f_35975_.get(2);
            case HEAD -> inv.f_35975_.get(3);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        Inventory inv = m_150109_();
        switch (slot) {
            case MAINHAND -> inv.f_35974_.set(inv.f_35977_, stack);
            case OFFHAND -> inv.f_35976_.set(0, stack);
            case FEET -> inv.f_35975_.set(0, stack);
            case LEGS -> inv.f_35975_.set(1, stack);
            case CHEST -> inv.f_35975_.set(2, stack);
            case HEAD -> inv.f_35975_.set(3, stack);
        }
    }

    /** awardStat: counted by the server player only. */
    public void m_36246_(Stat<?> stat) {
    }

    /** displayClientMessage: recorded (chat or action bar). */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    /** Host-facing: the messages this player was shown, oldest first. */
    public List<Component> messages() {
        return messages;
    }

    /** playNotifySound: a sound only this player hears; recorded at the player's position. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        notifySounds.add(new Level.Sound(this, m_20185_(), m_20186_(), m_20189_(), sound, source, volume, pitch));
    }

    /** Host-facing: the sounds played to this player alone, oldest first. */
    public List<Level.Sound> notifySounds() {
        return notifySounds;
    }

    /**
     * Host-facing (vanilla interactOn): a right-click on an entity. Posts PlayerInteractEvent.EntityInteract;
     * canceled, its cancellation result is the answer. The stand-in's entities have no own interaction (PASS).
     */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        return InteractionResult.PASS;
    }
}
