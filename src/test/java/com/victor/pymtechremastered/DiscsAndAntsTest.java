/*
 * Checks the server-side effects of thrown discs and of the ant network. Results are read from
 * entity values, active effects, player stats, level sound and particle logs, and ClientState
 * counters. Each test opens a fresh world. suit puts the classic set straight into armor slots, so
 * it also works for a second player. ant spawns insects_recrafted types at y 0, and pressV sends
 * the call key with one client tick. Many assertions hinge on exact tick counts, so changing any
 * timer means changing the tick arguments to match.
 */
package com.victor.pymtechremastered;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

/** Discs and the ant network. */
class DiscsAndAntsTest {
    /**
     * Sets each piece in the slot its ArmorItem reports, instead of going through Host.wear.
     */
    private static void suit(Player p) {
        for (Item i : new Item[]{ModItems.CLASSIC_HELMET.get(), ModItems.CLASSIC_CHESTPLATE.get(), ModItems.CLASSIC_LEGGINGS.get(), ModItems.CLASSIC_BOOTS.get()})
            p.m_8061_(((ArmorItem) i).m_40402_(), new ItemStack(i));
    }

    private static Mob ant(String type, double x, double z) {
        return (Mob) Host.spawn(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("insects_recrafted", type)), x, 0, z);
    }

    private static void pressV() {
        Host.pressKey(GLFW.GLFW_KEY_V);
        Host.tickClient(1);
    }

    /**
     * The stack shrinks by one unless the player's abilities flag f_35937_ is set; one test sets
     * that flag so a single disc can be thrown twice. The last disc entity in the level's list is
     * the one just thrown.
     */
    private static PymDiscEntity throwDisc(Item disc, int count) {
        ItemStack held = Host.hold(new ItemStack(disc, count));
        Host.useItem();
        assertEquals(Host.player.m_150110_().f_35937_ ? count : count - 1, held.m_41613_());
        return (PymDiscEntity) Host.level.entities().stream().filter(e -> e instanceof PymDiscEntity).reduce((a, b) -> b).orElseThrow();
    }

    private static double hp(Mob m) {
        return m.m_21233_();
    }

    @Test
    void j23ThrownShrinkDiscShrinksTheMobItHits() throws Exception {
        Host.newWorld("default");
        Zombie z = Host.spawn(EntityType.ZOMBIE, 0, 0, 4);
        PymDiscEntity disc = throwDisc(ModItems.SHRINK_DISC.get(), 2);
        assertEquals(1, Host.player.statCount(Stats.f_12982_.m_12902_(ModItems.SHRINK_DISC.get())));
        assertEquals(SoundEvents.f_12473_, Host.level.sounds.get(Host.level.sounds.size() - 1).sound());
        // Thrown from 1.52 and moving faster than 1.4 along z, the disc covers the 4 blocks to the
        // zombie within 4 ticks.
        assertEquals(1.52, disc.m_20186_(), 1e-6);
        assertTrue(disc.m_20184_().f_82481_ > 1.4);
        Host.tickServer(4);
        assertTrue(disc.m_213877_());
        assertEquals(0.25F, PymEvents.getScale(z));
        // 0.4875 is 1.95 × 0.25, the new scale applied.
        assertEquals(0.4875F, z.m_20206_(), 1e-4);
        assertTrue(ClientState.isShrinking(z));
        assertEquals(100, Host.level.particles.get(Host.level.particles.size() - 1).count());
        // Hitting a mob grants the player the pymremastered:resize_creature advancement.
        assertTrue(Host.player.m_8960_().m_135996_(Host.server.m_129889_().m_136041_(new ResourceLocation("pymremastered", "resize_creature"))).m_8193_());
        Host.tickServer(60);
        // The three effects are only checked after 60 more ticks.
        assertTrue(z.m_21023_(MobEffects.f_19597_) && z.m_21023_(MobEffects.f_19613_) && z.m_21023_(MobEffects.f_19599_));
    }

    @Test
    void j23MarkedMobGoesBackToNormalAndBlocksStopDiscs() throws Exception {
        Host.newWorld("default");
        Host.player.m_150110_().f_35937_ = true;
        Zombie z = Host.spawn(EntityType.ZOMBIE, 0, 0, 4);
        throwDisc(ModItems.GROW_DISC.get(), 1);
        Host.tickServer(4);
        assertEquals(2.5F, PymEvents.getScale(z));
        assertTrue(z.m_21023_(MobEffects.f_19596_) && z.m_21023_(MobEffects.f_19600_) && z.m_21023_(MobEffects.f_19606_));
        throwDisc(ModItems.GROW_DISC.get(), 1);
        Host.tickServer(4);
        // A grow disc on a mob already at 2.5 sends it back to 1.0 and removes two of the grow
        // effects. Going from 2.5 to 1.0 counts as shrinking.
        assertEquals(1.0F, PymEvents.getScale(z));
        assertFalse(z.m_21023_(MobEffects.f_19596_) || z.m_21023_(MobEffects.f_19606_));
        assertTrue(ClientState.isShrinking(z));
        // With the zombie gone, the block at z 2 is the only thing in the disc's path, and the
        // disc is removed within 2 ticks.
        z.m_146870_();
        Host.level.m_7731_(new BlockPos(0, 1, 2), Blocks.f_50069_.m_49966_(), 3);
        PymDiscEntity disc = throwDisc(ModItems.SHRINK_DISC.get(), 1);
        Host.tickServer(2);
        assertTrue(disc.m_213877_());
    }

    @Test
    void j24KeyVCallsNearbyAntsAndASecondPressDismissesThem() throws Exception {
        Host.newWorld("default");
        suit(Host.player);
        // a is 3 blocks away and t 5 blocks behind, both in range; far, at 20, is out of range.
        Mob a = ant("ant", 3, 0), t = ant("turtleant", 0, -5), far = ant("ant", 20, 0);
        pressV();
        assertEquals(24, hp(a));
        assertEquals(40, hp(t));
        assertEquals(40, t.m_21223_());
        assertEquals(6, hp(far));
        assertTrue(ClientState.antNetworkActive());
        assertEquals(2, ClientState.temporaryAnts());
        a.m_21153_(12);
        pressV();
        assertEquals(6, hp(a));
        // Dismissal keeps the fraction: 12 of 24 becomes 3 of 6.
        assertEquals(3, a.m_21223_());
        assertFalse(ClientState.antNetworkActive());
        assertEquals(0, ClientState.temporaryAnts());
    }

    @Test
    void j25SugarBondsAndHealsAndSneakingTogglesStay() throws Exception {
        Host.newWorld("default");
        suit(Host.player);
        Mob a = ant("ant", 1, 0);
        ItemStack sugar = Host.hold(new ItemStack(Items.f_42501_, 2));
        assertEquals(InteractionResult.SUCCESS, Host.interact(a));
        // Bonding raises both values to 42. A second item at 30 heals by 6 to 36 and uses up the
        // stack of two.
        assertEquals(42, hp(a));
        assertEquals(42, a.m_21223_());
        assertEquals(1, ClientState.bondedAnts());
        a.m_21153_(30);
        Host.interact(a);
        assertEquals(36, a.m_21223_());
        assertTrue(sugar.m_41619_());
        Host.player.m_20260_(true);
        // Sneaking with an empty hand toggles the bonded ant to staying.
        assertEquals(InteractionResult.SUCCESS, Host.interact(a));
        assertTrue(ClientState.isBondedAnt(a.m_19879_()) && ClientState.bondedAntStaying(a.m_19879_()));
    }

    @Test
    void anotherPlayersBondedAntRefusesSugarAndCalls() throws Exception {
        Host.newWorld("default");
        suit(Host.player);
        // The second player has to be both in the player list and in the level before it can
        // interact.
        ServerPlayer other = new ServerPlayer(Host.server, Host.level, "Other");
        Host.server.m_6846_().add(other);
        Host.level.m_7967_(other);
        suit(other);
        Mob a = ant("ant", 1, 0);
        other.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42501_));
        other.interactOn(a, InteractionHand.MAIN_HAND);
        ItemStack sugar = Host.hold(new ItemStack(Items.f_42501_));
        // Another player's bonded ant refuses the item, so the stack stays at 1. It is not counted
        // as temporary or bonded by a V call either.
        assertEquals(InteractionResult.FAIL, Host.interact(a));
        assertEquals(1, sugar.m_41613_());
        pressV();
        assertEquals(0, ClientState.temporaryAnts());
        assertEquals(0, ClientState.bondedAnts());
        assertEquals(42, hp(a));
    }

    @Test
    void j26AntsFollowGuardAndHealTheirOwner() throws Exception {
        Host.newWorld("default");
        suit(Host.player);
        ServerPlayer p = Host.player;
        // b is bonded first, and f, fire and honey become temporary through the V call.
        Mob f = ant("ant", 5, 0), b = ant("ant", 2, 0), fire = ant("fireant", 0, 3), honey = ant("honeyant", 0, -2);
        Host.hold(new ItemStack(Items.f_42501_));
        Host.interact(b);
        pressV();
        p.m_6469_(Host.level.damageSources().m_269425_(), 4);
        Host.tickServer(1);
        // After the owner takes 4 damage, f's m_21573_() target is the owner.
        assertSame(p, f.m_21573_().getTargetEntity());
        f.m_6034_(1, 0, 0);
        p.m_20260_(true);
        Host.interact(b);
        b.m_6034_(40, 0, 0);
        // Over 199 ticks f, now beside the owner, drops its target, while the staying b remains at
        // x 40.
        Host.tickServer(199);
        assertNull(f.m_21573_().getTargetEntity());
        assertEquals(40, b.m_20185_());
        assertEquals(17, p.m_21223_());
        Host.interact(b);
        Host.tickServer(1);
        // Toggling stay off brings b from x 40 to x 1 within one tick.
        assertEquals(1, b.m_20185_());
        Zombie z = Host.spawn(EntityType.ZOMBIE, 0, 0, 3);
        p.m_6469_(Host.level.damageSources().m_269333_(z), 2);
        Host.tickServer(1);
        // When the zombie hurts the owner, it loses 2 within a tick and b turns on it.
        assertEquals(18, z.m_21223_());
        assertTrue(z.m_20094_() > 0);
        assertSame(z, b.m_21573_().getTargetEntity());
        // A bonded or called ant refuses damage from its owner.
        assertFalse(fire.m_6469_(Host.level.damageSources().m_269075_(p), 5));
        Zombie y = Host.spawn(EntityType.ZOMBIE, 0, 0, -6);
        y.m_6469_(Host.level.damageSources().m_269075_(p), 1);
        Host.tickServer(1);
        // A mob the owner attacks becomes f's target as well.
        assertSame(y, f.m_21573_().getTargetEntity());
        assertEquals(1, ClientState.bondedAnts());
        assertEquals(3, ClientState.temporaryAnts());
    }

    @Test
    void j26TemporaryLinksLapse() throws Exception {
        Host.newWorld("default");
        suit(Host.player);
        Mob a = ant("ant", 3, 0), away = ant("ant", 10, 0);
        pressV();
        away.m_6034_(40, 0, 0);
        // Out of range, the link holds for 100 ticks and lapses on the 101st.
        Host.tickServer(100);
        assertEquals(24, hp(away));
        Host.tickServer(1);
        assertEquals(6, hp(away));
        Host.tickServer(1099);
        assertEquals(24, hp(a));
        Host.tickServer(10);
        // The in-range link lapses between tick 1201 and tick 1211, and a V press afterwards calls
        // only a.
        assertEquals(6, hp(a));
        assertEquals(0, ClientState.temporaryAnts());
        pressV();
        assertEquals(1, ClientState.temporaryAnts());
        Host.player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        Host.tickServer(10);
        // Taking off the helmet ends the network within 10 ticks and returns the ant to 6.
        assertEquals(6, hp(a));
        assertFalse(ClientState.antNetworkActive());
    }
}
