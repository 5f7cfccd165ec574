/*
 * Checks the suit rules the server applies: per-tick checks on belt, suit, helmet and size, the
 * giant overload timer, combat and fall damage changes, muffled steps, state kept through respawn,
 * dressing armour stands, and the setup that hides armour layers. It uses ResizingTest's static
 * helpers for keys, suits and charge reads, so every number depends on their tier layout.
 */
package com.victor.pymtechremastered;

import static com.victor.pymtechremastered.ResizingTest.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegistryObject;
import net.threetag.palladium.entity.BodyPart;

import org.junit.jupiter.api.Test;

import standin.Host;

/** The suit's rules on the server tick, in combat, on respawn, on stands and at setup. */
class SuitRulesTest {
    @Test
    void playerTickKeepsTheSuitRules() throws Exception {
        ServerPlayer p = Host.newWorld("default");
        PymEvents.setScale(p, 0.1f);
        // With no belt, one tick is enough to reset the scale to 1.
        Host.tickServer(1);
        assertEquals(1f, scale());
        assertEquals("No Regulator Belt: back to normal size", Host.lastMessage());

        suitAndBelt(2, 250, 0);
        key(GLFW_KEY_X);
        Zombie near = Host.spawn(EntityType.ZOMBIE, 3, 0, 0), far = Host.spawn(EntityType.ZOMBIE, 6, 0, 0),
                away = Host.spawn(EntityType.ZOMBIE, 11, 0, 0);
        near.m_6710_(p);
        far.m_6710_(p);
        p.setInWater(true);
        p.m_20301_(100);
        Host.tickServer(1);
        // Shrinking cost 10, 250 to 240, and this tick brings red to 150.
        assertEquals(150, red());
        assertEquals(300, p.m_20146_());
        // Air refills to 300 even though it was set to 100 in water.
        for (var effect : List.of(MobEffects.f_19611_, MobEffects.f_19596_, MobEffects.f_19603_)) assertTrue(p.m_21023_(effect));
        assertTrue(near.m_21023_(MobEffects.f_19597_) && far.m_21023_(MobEffects.f_19597_));
        assertFalse(away.m_21023_(MobEffects.f_19597_));
        assertSame(p, near.m_5448_());
        // Zombies at 3 and 6 get the effect and the one at 11 does not; only the nearer one keeps
        // the player as its target.
        assertNull(far.m_5448_());

        p.setInWater(false);
        p.m_20282_(true);
        Host.tickServer(1);
        assertEquals(Pose.STANDING, p.m_20089_());
        assertFalse(p.m_6069_());

        key(GLFW_KEY_H);
        Host.tickServer(20);
        // An open helmet at small size costs 1 health over 20 ticks.
        assertEquals(19f, p.m_21223_());
        assertEquals("Scale instability: close your helmet", Host.lastMessage());

        p.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        Host.tickServer(1);
        assertEquals(1f, scale());
        // Taking off the boots breaks the full suit, and the next tick resets the scale.
        assertEquals("Suit incomplete: back to normal size", Host.lastMessage());
    }

    @Test
    void giantOverloadForcesANormalSizeWithCooldown() throws Exception {
        ServerPlayer p = Host.newWorld("default");
        suitAndBelt(1, 100, 100);
        Host.tickServer(1);
        key(GLFW_KEY_C); // at game time 1
        p.setInWater(true);
        Host.tickServer(1);
        p.setInWater(false);
        // As a giant in water the air no longer refills, unlike at small size.
        assertTrue(p.m_20146_() < 300);
        assertTrue(p.m_21023_(MobEffects.f_19600_));
        // The grow came at tick 1; 1 + 598 ticks puts the player one tick before the overload
        // warning.
        Host.tickServer(598);
        assertFalse(p.m_21023_(MobEffects.f_19612_));
        assertTrue(done("full_classic_suit"));
        Host.tickServer(1);
        // The warning begins exactly 600 ticks after the grow.
        assertTrue(p.m_21023_(MobEffects.f_19612_));
        Host.tickServer(19);
        assertEquals(18.5f, p.m_21223_());
        assertEquals("Giant overload: return to normal size", Host.lastMessage());
        Host.tickServer(180);
        assertEquals(3f, scale());
        Host.tickServer(1);
        // The forced return comes 800 ticks after the grow: 600 + 19 + 180 + 1. It costs 10 red,
        // 100 to 90, and starts the cooldown.
        assertEquals(1f, scale());
        assertEquals(90, red());
        assertEquals("Giant overload: forced back to normal size", Host.lastMessage());
        key(GLFW_KEY_C);
        assertEquals("Giant mode is cooling down: 300 s", Host.lastMessage());
    }

    static float hit(ServerPlayer p) {
        Zombie z = Host.spawn(EntityType.ZOMBIE, 1, 0, 0);
        z.m_6469_(p.m_269291_().m_269075_(p), 1f);
        // Assumes the fresh zombie starts at 20 health, so the result is the damage dealt.
        return 20f - z.m_21223_();
    }

    @Test
    void combatFavoursTheSuitedPlayer() throws Exception {
        ServerPlayer p = Host.newWorld("default");
        suitAndBelt(1, 100, 100);
        Host.tickServer(1);
        // A bare-hand hit of 1 deals 5 in the suit; holding an item removes the bonus.
        assertEquals(5f, hit(p));
        Host.hold(new ItemStack(Items.f_42416_));
        assertEquals(1f, hit(p));
        Host.hold(ItemStack.f_41583_);
        key(GLFW_KEY_X);
        assertEquals(4.8f, hit(p), 1e-5);
        p.m_6469_(p.m_269291_().explosion(null, null), 10f);
        // A 10-damage explosion costs only 3 at small size.
        assertEquals(17f, p.m_21223_(), 1e-5);
        assertTrue(done("small_problem"));
        p.m_142535_(11f, 1f, p.m_269291_().m_268989_());
        assertEquals(17f, p.m_21223_(), 1e-5);

        key(GLFW_KEY_X); // leaving small size arms the momentum hit
        Zombie z = Host.spawn(EntityType.ZOMBIE, 1, 0, 0);
        z.m_6469_(p.m_269291_().m_269075_(p), 1f);
        // The first hit after leaving small size deals 9 and pushes along x; the next hit is back
        // to 5.
        assertEquals(11f, z.m_21223_());
        assertTrue(z.m_20184_().f_82479_ > 0.5);
        assertTrue(done("pym_momentum"));
        assertEquals(5f, hit(p));

        key(GLFW_KEY_C);
        assertEquals(6.2f, hit(p), 1e-5);
        p.m_6135_();
        // A giant's jump gives an upward speed of 0.72.
        assertEquals(0.72, p.m_20184_().f_82480_);
        p.m_142535_(11f, 1f, p.m_269291_().m_268989_());
        assertEquals(17f, p.m_21223_(), 1e-5);
    }

    @Test
    void tinySuitedPlayersCauseNoVibrations() throws Exception {
        ServerPlayer p = Host.newWorld("default");
        suitAndBelt(1, 100, 100);
        assertTrue(Host.level.gameEvent(p, GameEvent.STEP, Vec3.f_82478_));
        key(GLFW_KEY_X);
        // Only a suited small player's steps are suppressed; a shriek and a zombie's step still
        // emit.
        assertFalse(Host.level.gameEvent(p, GameEvent.STEP, Vec3.f_82478_));
        assertTrue(Host.level.gameEvent(p, GameEvent.SHRIEK, Vec3.f_82478_));
        assertTrue(Host.level.gameEvent(Host.spawn(EntityType.ZOMBIE, 1, 0, 0), GameEvent.STEP, Vec3.f_82478_));
    }

    @Test
    void respawnKeepsScaleAndCooldownAndSyncsTheClient() throws Exception {
        SENT.clear();
        ServerPlayer old = Host.newWorld("default");
        // A new world sends the owner's state before its entity scale.
        assertEquals(List.of(new StatePacket(1f, 0, 0), new EntityScalePacket(old.m_19879_(), 1f)), SENT);
        suitAndBelt(1, 100, 100);
        Zombie small = Host.spawn(EntityType.ZOMBIE, 1, 0, 0);
        Host.spawn(EntityType.ZOMBIE, 2, 0, 0);
        PymEvents.applyScale(small, 0.5f);
        key(GLFW_KEY_C);
        Host.tickServer(1);
        PymEvents.startGiantCooldown(old);
        SENT.clear();
        ServerPlayer p = Host.respawn();
        assertEquals(3f, scale());
        assertEquals(3f, PymEvents.getScale(Host.localPlayer));
        assertEquals(5.4f, p.m_20206_(), 1e-5);
        assertEquals(PymEvents.GIANT_COOLDOWN_TICKS, PymEvents.getGiantCooldownRemaining(p));
        // After respawn the giant start marker is gone, while the cooldown stays full.
        assertFalse(p.getPersistentData().m_128441_("PymRemasteredGiantStarted"));
        // Only the scaled zombie is resent, not the one at scale 1, and the state packet shows
        // both charges at 0.
        assertEquals(List.of(new EntityScalePacket(small.m_19879_(), 0.5f), new StatePacket(3f, 0, 0),
                new EntityScalePacket(p.m_19879_(), 3f)), SENT);
    }

    @Test
    void creativeSneakDressesAnArmorStand() throws Exception {
        ServerPlayer p = Host.newWorld("default");
        ArmorStand stand = Host.spawn(EntityType.ARMOR_STAND, 1, 0, 0);
        ItemStack helmet = Host.hold(new ItemStack(ModItems.CLASSIC_HELMET.get(), 2));
        p.m_20260_(true);
        assertEquals(InteractionResult.PASS, Host.interact(stand));
        p.m_150110_().f_35937_ = true;
        p.m_20260_(false);
        assertEquals(InteractionResult.PASS, Host.interact(stand));
        p.m_20260_(true);
        // Only creative and sneaking together dress the stand; one helmet goes on and the held
        // stack stays at 2.
        assertEquals(InteractionResult.SUCCESS, Host.interact(stand));
        assertEquals(1, stand.m_6844_(EquipmentSlot.HEAD).m_41613_());
        assertSame(ModItems.CLASSIC_HELMET.get(), stand.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertEquals(2, helmet.m_41613_());
        Host.hold(new ItemStack(ModItems.WASP_HELMET.get()));
        assertEquals(InteractionResult.PASS, Host.interact(stand));
        Host.hold(new ItemStack(new ArmorItem(PymArmorMaterials.CLASSIC, ArmorItem.Type.BOOTS, new Item.Properties())));
        // An armour item of the same material that is not one of the registered items is refused.
        assertEquals(InteractionResult.PASS, Host.interact(stand));
        assertTrue(stand.m_6844_(EquipmentSlot.FEET).m_41619_());
    }

    @Test
    void commonSetupHidesTheArmorLayersOnce() throws Exception {
        Host.newWorld("default");
        FMLCommonSetupEvent again = new FMLCommonSetupEvent();
        Host.modBus.post(again);
        again.runEnqueuedWork();
        List<Item> armor = ModItems.REGISTER.getEntries().stream().map(RegistryObject::get)
                .filter(item -> item instanceof PymArmorItem).toList();
        assertEquals(20, armor.size());
        // Equality needs each of the 20 armour items exactly once and in register order, so a
        // second setup event must not add them again.
        assertEquals(armor, BodyPart.HIDES_LAYER);
    }
}
