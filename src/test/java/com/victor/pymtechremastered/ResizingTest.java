/*
 * Drives the size, helmet and absorb keys through the client and checks the results on the server:
 * scale, charges, chat messages, sounds, advancements and the packets sent back to the client. It
 * also checks that the size event rescales the hitboxes and eye heights of players and mobs. The
 * static helpers here are also used by SuitRulesTest.
 */
package com.victor.pymtechremastered;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import standin.Host;

/** The resize, helmet and absorb keys reach the server; EntityEvent.Size scales players and mobs. */
class ResizingTest {
    /**
     * This is the live list of packets the channel sends to clients; tests clear it before an
     * action so they can compare exact order.
     */
    static final List<Object> SENT = NetworkHandler.CHANNEL.toClient;

    static void suit(int tier) {
        // Relies on register order: tier t uses entries (t - 1) * 4 to (t - 1) * 4 + 3, so tier 2
        // wears entries 4 to 7.
        List<RegistryObject<Item>> all = new ArrayList<>(ModItems.REGISTER.getEntries());
        for (int i = 0; i < 4; i++) Host.wear(all.get((tier - 1) * 4 + i).get());
    }

    static void suitAndBelt(int tier, int red, int blue) {
        suit(tier);
        Host.equip("belt", new ItemStack(ModItems.REGULATOR_BELT.get()));
        PymEvents.setRedCharge(Host.player, red);
        PymEvents.setBlueCharge(Host.player, blue);
    }

    static void key(int glfwKey) {
        Host.pressKey(glfwKey);
        // One client tick is needed so the key press is handled and its packet reaches the server
        // before the next assertion.
        Host.tickClient(1);
    }

    static float scale() { return PymEvents.getScale(Host.player); }
    static int red() { return PymEvents.getRedCharge(Host.player); }
    static int blue() { return PymEvents.getBlueCharge(Host.player); }

    static boolean done(String id) {
        // True only when the player has finished the pymremastered entry with that id, as looked
        // up on the server.
        return Host.player.m_8960_().m_135996_(Host.server.m_129889_()
                .m_136041_(new ResourceLocation("pymremastered", id))).m_8193_();
    }

    static boolean shown(String text) {
        return Host.player.messages().stream().map(Component::getString).anyMatch(text::equals);
    }

    /**
     * Throws when no sound has been played yet, so call it only after an action that plays one.
     */
    static Object lastSound() { return Host.level.sounds.get(Host.level.sounds.size() - 1).sound(); }

    @Test
    void shrinkAndGrowKeysResizeThePlayer() throws Exception {
        Host.newWorld("default");
        key(GLFW_KEY_X);
        assertEquals("You need a Regulator Belt and a full suit", Host.lastMessage());
        suitAndBelt(1, 100, 100);
        SENT.clear();
        key(GLFW_KEY_X);
        int id = Host.player.m_19879_();
        // A shrink costs 10 red charge, 100 to 90; growing costs blue in the same way, and leaving
        // a size costs the opposite colour.
        assertEquals(0.1f, scale());
        assertEquals(90, red());
        assertEquals("Shrunk", Host.lastMessage());
        assertTrue(done("first_shrink"));
        // The order is fixed: the transition from 1 to 0.1 over 10 ticks, then the entity scale,
        // then the owner's state with scale and both charges.
        assertEquals(List.of(new ResizeTransitionPacket(id, 1f, 0.1f, 10, true), new EntityScalePacket(id, 0.1f),
                new StatePacket(0.1f, 90, 100)), SENT);
        assertEquals(0.1f, PymEvents.getScale(Host.localPlayer));
        // Height scales with the standard 1.8 player height: 1.8 times 0.1 gives 0.18.
        assertEquals(0.18f, Host.player.m_20206_(), 1e-5);
        assertEquals(List.of(90, 35), Host.level.particles.stream()
                .filter(p -> p.type() instanceof DustParticleOptions).map(p -> p.count()).toList());
        assertEquals(ModSounds.SHRINK.get(), lastSound());

        key(GLFW_KEY_X);
        assertEquals(1f, scale());
        assertEquals(90, blue());
        assertEquals("Normal size", Host.lastMessage());
        key(GLFW_KEY_C);
        assertEquals(3f, scale());
        assertEquals(80, blue());
        assertEquals("Giant", Host.lastMessage());
        assertEquals(ModSounds.GROW.get(), lastSound());
        assertTrue(done("giant_man"));
        key(GLFW_KEY_C);
        assertEquals(1f, scale());
        assertEquals(80, red());
    }

    @Test
    void resizeIsRefusedWithoutChargeRoomOrCooldown() throws Exception {
        Host.newWorld("default");
        suitAndBelt(1, 9, 100);
        key(GLFW_KEY_X);
        assertEquals("No red Pym charge", Host.lastMessage());
        PymEvents.setBlueCharge(Host.player, 9);
        key(GLFW_KEY_C);
        assertEquals("No blue Pym charge", Host.lastMessage());
        assertEquals(1f, scale());

        PymEvents.setRedCharge(Host.player, 100);
        key(GLFW_KEY_X);
        // With 9 blue, below the 10 a normal return costs, the return still happens as an
        // emergency.
        key(GLFW_KEY_X); // back from small with 9 blue
        assertEquals(1f, scale());
        assertTrue(shown("Low charge: emergency return to normal size"));
        PymEvents.setBlueCharge(Host.player, 100);
        key(GLFW_KEY_C);
        PymEvents.setRedCharge(Host.player, 4);
        Host.player.messages().clear();
        key(GLFW_KEY_C); // back from giant with 4 red
        // An emergency return from giant with 4 red takes no charge, so red stays at 4.
        assertEquals(4, red());
        assertTrue(shown("Low charge: emergency return to normal size"));

        PymEvents.setBlueCharge(Host.player, 100);
        BlockPos above = new BlockPos(0, 3, 0);
        // A block three above the origin blocks growth, since a giant needs 1.8 times 3, that is
        // 5.4, of height.
        Host.level.m_7731_(above, Blocks.f_50069_.m_49966_(), 3);
        key(GLFW_KEY_C);
        assertEquals("Not enough room to grow", Host.lastMessage());
        Host.breakBlock(above);
        PymEvents.startGiantCooldown(Host.player);
        key(GLFW_KEY_C);
        assertEquals("Giant mode is cooling down: 300 s", Host.lastMessage());
        // The server ignores an action number it doesn't know: scale and charge stay as they were.
        NetworkHandler.CHANNEL.sendToServer(new ControlPacket(5)); // no such action
        assertEquals(1f, scale());
        assertEquals(100, blue());
    }

    @Test
    void helmetKeyOpensAndClosesTheHelmet() throws Exception {
        Host.newWorld("default");
        Host.wear(ModItems.CLASSIC_HELMET.get());
        key(GLFW_KEY_H);
        // A helmet alone is not a full suit, so the key leaves no PymHelmetOpen tag on the head
        // slot item.
        assertFalse(Host.player.m_150109_().f_35975_.get(3).m_41784_().m_128441_("PymHelmetOpen"));
        suit(1);
        key(GLFW_KEY_H);
        assertTrue(Host.player.m_150109_().f_35975_.get(3).m_41784_().m_128471_("PymHelmetOpen"));
        assertEquals("Helmet opened", Host.lastMessage());
        assertEquals(ModSounds.HELMET_OPENING.get(), lastSound());
        key(GLFW_KEY_H);
        assertFalse(Host.player.m_150109_().f_35975_.get(3).m_41784_().m_128471_("PymHelmetOpen"));
        assertEquals("Helmet closed", Host.lastMessage());
        assertEquals(ModSounds.HELMET_CLOSING.get(), lastSound());
    }

    @Test
    void absorbKeyLoadsCapsulesIntoTheReservoirs() throws Exception {
        Host.newWorld("default");
        key(GLFW_KEY_R);
        assertEquals("You need a Regulator Belt to absorb capsules", Host.lastMessage());
        suitAndBelt(1, 0, 0);
        key(GLFW_KEY_R);
        assertEquals("No Pym Particles capsule to absorb", Host.lastMessage());
        ItemStack reds = new ItemStack(ModItems.SHRINK_PARTICLES.get(), 3);
        ItemStack blues = new ItemStack(ModItems.GROW_PARTICLES.get(), 3);
        Host.player.m_150109_().m_6836_(5, reds);
        Host.player.m_150109_().m_6836_(6, blues);
        // A tie of 0 and 0 goes to red, and each absorb adds 25 and uses one capsule.
        key(GLFW_KEY_R); // a tie feeds red
        assertEquals("Red charge: 25", Host.lastMessage());
        key(GLFW_KEY_R); // the emptier one
        assertEquals("Blue charge: 25", Host.lastMessage());
        assertEquals(2, reds.m_41613_());
        assertEquals(2, blues.m_41613_());

        Host.hold(new ItemStack(ModItems.GROW_PARTICLES.get()));
        PymEvents.setBlueCharge(Host.player, 100);
        // The held capsule is blue, but blue is full, so the charge goes to red, 25 to 50.
        key(GLFW_KEY_R); // held blue, blue full: falls to red
        assertEquals(50, red());
        PymEvents.setRedCharge(Host.player, 100);
        key(GLFW_KEY_R);
        assertEquals("Reservoir full", Host.lastMessage());
        // Only the red stack has gone down, 2 to 1, and no capsule is used when both reservoirs
        // are full.
        assertEquals(1, reds.m_41613_());

        Host.player.m_150110_().f_35937_ = true;
        // Each tier's maximum blue charge; starting 5 below it, an absorb of 25 is capped, so tier
        // 1 ends at 100, not 120.
        int[] max = {100, 150, 200, 250, 200};
        for (int tier = 1; tier <= 5; tier++) {
            suit(tier);
            PymEvents.setBlueCharge(Host.player, max[tier - 1] - 5);
            key(GLFW_KEY_R);
            assertEquals(max[tier - 1], blue(), "tier " + tier);
        }
        // In creative the held capsule is not used up by the five absorbs.
        assertEquals(1, Host.player.m_21205_().m_41613_());
    }

    @Test
    void sizeEventScalesPlayersAndMobs() throws Exception {
        Host.newWorld("default");
        PymEvents.setScale(Host.player, 0.25f);
        Host.player.m_6210_();
        AABB box = Host.player.m_20191_();
        // The standard player box is 0.6 by 1.8; times 0.25 it is 0.15 by 0.45, and the eye height
        // of 1.62 becomes 0.405.
        assertEquals(0.15, box.f_82291_ - box.f_82288_, 1e-5);
        assertEquals(0.45, box.f_82292_ - box.f_82289_, 1e-5);
        assertEquals(0.405f, Host.player.m_20192_(), 1e-5);
        Host.player.m_20124_(Pose.CROUCHING);
        assertEquals(0.375f, Host.player.m_20206_(), 1e-5);
        // Crouching scales too: 1.5 times 0.25 is 0.375, and the eye at 1.27 times 0.25 is 0.3175.
        assertEquals(0.3175f, Host.player.m_20192_(), 1e-5);

        Zombie zombie = Host.spawn(EntityType.ZOMBIE, 2, 0, 0);
        PymEvents.applyScale(zombie, 2f);
        PymEvents.applyScale(zombie, 0.5f);
        // applyScale sets the scale instead of multiplying it: after 2 then 0.5, the zombie's 1.95
        // height becomes 0.975, not 1.95.
        assertEquals(0.975f, zombie.m_20206_(), 1e-5);
        assertEquals(0.87f, zombie.m_20192_(), 1e-5);
    }
}
