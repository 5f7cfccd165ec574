/*
 * Runs the client half of the mod through Host and checks what a player sees. Each test first
 * opens a fresh world with newWorld, directly or through suited, because Host holds the player,
 * level and client statically across tests. A typical test equips a suit and the belt, presses
 * keys with press, advances server ticks and renders a Frame. It then reads the drawn parts,
 * shadows, GUI text, field of view or third-person config. The helpers parts, part and drawn
 * select a frame's world parts by texture path suffix, part name or render type name.
 */
package com.victor.pymtechremastered;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.function.Supplier;

import com.github.leawind.thirdperson.Config;
import com.github.leawind.thirdperson.ThirdPerson;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft.Frame;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource.Part;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The client side: keys, packets and what a client frame draws. */
class ClientTest {
    /**
     * THIRD is the back view, so the player's own model and armor appear in the frame's world
     * parts; FIRST is used for the hand and HUD checks.
     */
    private static final CameraType FIRST = CameraType.FIRST_PERSON, THIRD = CameraType.THIRD_PERSON_BACK;

    /** A new world whose player wears a suit of the style and a belt holding red and blue charge. */
    private static void suited(String skin, String style) throws Exception {
        // The world comes first, because wear and equip act on the player of the current world.
        Host.newWorld(skin);
        wear(style);
        Host.equip("belt", new ItemStack(ModItems.REGULATOR_BELT.get()));
        // 50 red and 40 blue are the figures the HUD test later reads as "50/150" and "40/150".
        PymEvents.setRedCharge(Host.player, 50);
        PymEvents.setBlueCharge(Host.player, 40);
    }

    private static void wear(String style) {
        // Builds ids such as "ant_man_helmet" from the style. Wearing a new style replaces each
        // worn piece, which later tests rely on when they switch from ant_man to classic.
        for (String piece : new String[] {"helmet", "chestplate", "leggings", "boots"}) {
            Host.wear(ForgeRegistries.ITEMS.getValue(new ResourceLocation(PymTechRemastered.MODID, style + "_" + piece)));
        }
    }

    private static Mob ant(double y, double z) {
        // The ant type comes from the insects_recrafted registry, so that mod must be loaded
        // alongside this one; it is always placed at x 0.
        return (Mob) Host.spawn(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("insects_recrafted", "ant")), 0, y, z);
    }

    private static void press(int key) {
        // The control packet for a key only goes out on a client tick, so press ticks once and
        // callers can read the result straight after, e.g. the "Shrunk" message after X.
        Host.pressKey(key);
        Host.tickClient(1);
    }

    private static Frame frame(CameraType view) {
        // Partial tick 0 renders every interpolated value at the start of the current tick,
        // matching the visualScale(..., 0.0F) reads elsewhere.
        Host.client.f_91066_.setCameraType(view);
        return Host.client.renderFrame(0.0F);
    }

    private static List<Part> parts(List<Part> drawn, String texture) {
        // Matching by suffix lets "_lights.png" pick every light texture at once.
        return drawn.stream().filter(p -> p.type().texture().m_135815_().endsWith(texture)).toList();
    }

    private static Part part(Frame f, String texture, String name) {
        // orElseThrow makes a part that was not drawn fail the test with an exception, not a null.
        return parts(f.world().parts(), texture).stream().filter(p -> p.name().equals(name)).findFirst().orElseThrow();
    }

    private static float scaleOf(Part p) {
        // Only the y component is read; the tests compare it with a single expected factor such as
        // 0.9375 × 0.1.
        return p.pose().getScale(new Vector3f()).y();
    }

    private static List<String> texts(Frame f) {
        // Keeps draw order, so the HUD assertions compare whole ordered lists.
        return f.gui().drawn().stream().filter(d -> d instanceof GuiGraphics.Text).map(d -> ((GuiGraphics.Text) d).text()).toList();
    }

    @Test
    void keysSendTheirControlPacketOncePerPressAndNoneUnderAScreen() throws Exception {
        suited("default", "ant_man");
        // 88, 67, 72, 82 and 86 are the GLFW codes for X, C, H, R and V, the keys pressed below.
        assertEquals(List.of("key.pymremastered.shrink=88", "key.pymremastered.grow=67", "key.pymremastered.helmet=72",
                        "key.pymremastered.regulator=82", "key.pymremastered.ant_call=86"),
                Host.client.f_91066_.keyMappings.stream().filter(k -> k.getCategory().equals("key.categories.pymremastered"))
                        .map(k -> k.getName() + "=" + k.getKeyCode()).toList());
        // Two blocks away, inside the range the V call reaches.
        Mob ant = ant(0, 2);
        float health = ant.m_21233_();
        // Counts are taken relative to this baseline, not from zero.
        int shown = Host.player.messages().size();
        press(GLFW_KEY_X);
        assertEquals("Shrunk", Host.lastMessage());
        press(GLFW_KEY_C);
        assertEquals("Normal size", Host.lastMessage());
        press(GLFW_KEY_H);
        assertEquals("Helmet opened", Host.lastMessage());
        press(GLFW_KEY_R);
        assertEquals("No Pym Particles capsule to absorb", Host.lastMessage());
        press(GLFW_KEY_V);
        assertTrue(ant.m_21233_() > health);
        health = ant.m_21233_();
        // X, C, H and R each add one message; V adds none and only raises the ant's value, so the
        // total is four.
        assertEquals(shown + 4, Host.player.messages().size());
        // With any screen open, none of the five keys may send anything: the message count and the
        // ant's value stay put.
        Host.client.m_91152_(new Screen(Component.m_237115_("menu")) {});
        for (int key : new int[] {GLFW_KEY_X, GLFW_KEY_C, GLFW_KEY_H, GLFW_KEY_R, GLFW_KEY_V}) press(key);
        assertEquals(shown + 4, Host.player.messages().size());
        assertEquals(health, ant.m_21233_());
        Host.client.m_91152_(null);
        Host.tickClient(1); // the held presses go out now, not in the next test
    }

    @Test
    void packetsFromTheServerUpdateTheClient() throws Exception {
        Host.newWorld("default");
        Mob ant = ant(0, 3);
        // me reaches only Host.player, while seen reaches everyone tracking the ant as well as the
        // ant itself.
        var me = PacketDistributor.PLAYER.with(() -> Host.player);
        var seen = PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> ant);
        NetworkHandler.CHANNEL.send(me, new StatePacket(0.5F, 30, 40));
        assertEquals(0.5F, PymEvents.getScale(Host.localPlayer));
        // 0.9 is the 0.5 scale applied to 1.8.
        assertEquals(0.9F, Host.localPlayer.m_20206_(), 1e-6);
        assertEquals(List.of(30, 40), List.of(ClientState.redCharge(), ClientState.blueCharge()));
        NetworkHandler.CHANNEL.send(seen, new EntityScalePacket(ant.m_19879_(), 2.0F));
        // -5 matches no entity, so this packet must be dropped. 0.8 is 2.0 × 0.4, which shows the
        // 3.0 was never applied.
        NetworkHandler.CHANNEL.send(seen, new EntityScalePacket(-5, 3.0F));
        assertEquals(0.8F, ant.m_20206_(), 1e-6);
        NetworkHandler.CHANNEL.send(seen, new ResizeTransitionPacket(ant.m_19879_(), 1.0F, 2.0F, 10, false));
        assertEquals(1.0F, ClientState.visualScale(ant, 0.0F));
        // 2.5 of 10 ticks is a quarter of the way. 3·0.25² − 2·0.25³ gives 0.15625 of the 1.0
        // span, so the expected value is 1.15625, not the linear 1.25.
        assertEquals(1.15625F, ClientState.visualScale(ant, 2.5F), 1e-6);
        Host.tickServer(10);
        assertEquals(2.0F, ClientState.visualScale(ant, 0.0F));
        // Read back as network active, 2 temporary, 1 bonded, and this ant both bonded and
        // staying.
        NetworkHandler.CHANNEL.send(me, new AntStatusPacket(true, 2, 1, Map.of(ant.m_19879_(), true)));
        assertEquals(List.of(true, 2, 1, true, true), List.of(ClientState.antNetworkActive(), ClientState.temporaryAnts(),
                ClientState.bondedAnts(), ClientState.isBondedAnt(ant.m_19879_()), ClientState.bondedAntStaying(ant.m_19879_())));
    }

    /** Height of the player's head pivot above its feet in a frame. */
    private static double headHeight(Frame f) {
        // m31 is the y translation of a JOML matrix. The other two terms shift it from the frame's
        // origin to the player's own position.
        return part(f, "steve.png", "head").pose().m31() + f.camera().m_90583_().f_82480_ - Host.localPlayer.m_20186_();
    }

    /**
     * The aura is the pym_phase.png parts, all tinted with the given red and blue. Exactly three
     * head copies appear, one per lag.
     */
    private static void assertAura(Frame f, float r, float b) {
        List<Part> aura = parts(f.world().parts(), "pym_phase.png");
        assertFalse(aura.isEmpty());
        assertTrue(aura.stream().allMatch(p -> p.r() == r && p.b() == b));
        // Each copy stands at its lagged scale alone, not times the player's own.
        List<Float> heads = aura.stream().filter(p -> p.name().equals("head")).map(ClientTest::scaleOf).toList();
        float[] lags = {0.06F, 0.14F, 0.22F};
        assertEquals(lags.length, heads.size());
        // The head copies are drawn in lag order 0.06, 0.14, 0.22, and each must match
        // visualScaleLagged for that lag.
        for (int i = 0; i < lags.length; i++) assertEquals(ClientState.visualScaleLagged(Host.localPlayer, 0.0F, lags[i]), heads.get(i), 1e-6);
    }

    @Test
    void resizedPlayersAndMobsAreDrawnAtTheirVisualScale() throws Exception {
        suited("default", "ant_man");
        // The player crouches in both measured frames, so the crouch is part of both head heights.
        Host.localPlayer.m_20124_(Pose.CROUCHING);
        Frame normal = frame(THIRD);
        double head = headHeight(normal);
        // At scale 1 the shadow is 0.5. At 0.1 it becomes 0.05 and at 2.5 it becomes 1.25, the
        // same 0.5 times the scale.
        assertEquals(0.5F, normal.shadows().get(Host.localPlayer));
        assertTrue(parts(normal.world().parts(), "pym_phase.png").isEmpty());
        press(GLFW_KEY_X);
        Host.tickServer(5);
        // Five ticks into the shrink the aura is red-tinted (r 1.0, b 0.035). Five ticks into
        // growing back it is blue-tinted (r 0.1, b 1.0).
        assertAura(frame(THIRD), 1.0F, 0.035F);
        Host.tickServer(5);
        Frame small = frame(THIRD);
        assertEquals(0.9375F * 0.1F, scaleOf(part(small, "steve.png", "head")), 1e-6);
        // The small head height is 0.1 of the normal one plus 0.125 × 0.9, i.e. 0.1125.
        assertEquals(0.125 * 0.9 + 0.1 * head, headHeight(small), 1e-5);
        assertEquals(0.05F, small.shadows().get(Host.localPlayer), 1e-6);
        press(GLFW_KEY_C);
        Host.tickServer(5);
        assertAura(frame(THIRD), 0.1F, 1.0F);
        Mob zombie = Host.spawn(EntityType.ZOMBIE, 2, 0, 2);
        PymEvents.applyScale(zombie, 2.5F);
        Frame big = frame(THIRD);
        assertEquals(2.5F, scaleOf(part(big, "zombie.png", "head")), 1e-6);
        assertEquals(1.25F, big.shadows().get(zombie), 1e-6);
        PymEvents.applyScale(zombie, 10.0F);
        // At scale 10 the 0.5-per-unit rule would give 5.0, but the shadow stops at 4.0.
        assertEquals(4.0F, frame(THIRD).shadows().get(zombie));
    }

    @Test
    void theHudShowsTheRegulatorPanelTheAntNetworkAndABondedAnt() throws Exception {
        Host.newWorld("default");
        wear("ant_man");
        // A worn suit without the belt draws no HUD text at all.
        assertEquals(List.of(), texts(frame(FIRST)));
        suited("default", "ant_man");
        // Sends the server-side charges to the client, so the panel shows 50 and 40.
        NetworkHandler.syncPlayerState(Host.player);
        Mob ant = ant(1.4, 2);
        Host.hold(new ItemStack(Items.f_42501_));
        Host.interact(ant);
        // Built from the ant's own values, so the float formatting matches whatever the HUD
        // prints.
        String health = "Health: " + ant.m_21223_() + " / " + ant.m_21233_();
        assertEquals(List.of("Pym Regulator", "Mode: Normal", "Helmet sealed", "R", "50/150", "B", "40/150",
                "Ants: 0 temporary, 1 bonded", "Ant Companion", health, "Following"), texts(frame(FIRST)));
        Host.player.m_20260_(true);
        Host.hold(ItemStack.f_41583_);
        Host.interact(ant);
        // Index 10 is the last line, the ant's follow/stay state, which flips after the sneaking
        // empty-handed interaction.
        assertEquals("Staying", texts(frame(FIRST)).get(10));
        press(GLFW_KEY_X);
        // After shrinking, red reads 40 of the former 50. The four companion lines are no longer
        // drawn.
        assertEquals(List.of("Pym Regulator", "Mode: Small", "Helmet sealed", "R", "40/150", "B", "40/150",
                "Ants: 0 temporary, 1 bonded"), texts(frame(FIRST)));
        press(GLFW_KEY_H);
        // With the helmet opened, the whole HUD disappears.
        assertEquals(List.of(), texts(frame(FIRST)));
    }

    @Test
    void firstPersonDrawsTheSuitArmWidensTheViewAndKeepsTheTinyCameraOutOfBlocks() throws Exception {
        suited("slim", "ant_man");
        // The distinct textures used to draw the first-person arm, in draw order.
        Supplier<List<String>> arm = () -> frame(FIRST).hand().parts().stream().map(p -> p.type().texture().toString()).distinct().toList();
        // A slim skin picks the small-arms chestplate texture.
        assertEquals(List.of("pymremastered:textures/models/armor/ant_man/chestplate_smallarms.png"), arm.get());
        wear("classic");
        assertEquals(List.of("pymremastered:textures/models/armor/classic/armor_1.png"), arm.get());
        Host.player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        // Taking off only the boots drops the suit arm and shows the bare skin texture.
        assertEquals(List.of("minecraft:textures/entity/player/slim/alex.png"), arm.get());
        wear("classic");
        // The player stands at z 0.9, just short of the two blocks placed at z 1.
        Host.localPlayer.m_6034_(0.5, 0, 0.9);
        Host.level.m_7731_(new BlockPos(0, 0, 1), Blocks.f_50069_.m_49966_(), 3);
        Host.level.m_7731_(new BlockPos(0, 1, 1), Blocks.f_50069_.m_49966_(), 3);
        Frame normal = frame(FIRST);
        assertEquals(List.of(70.0, 0.9), List.of(normal.fov(), normal.camera().m_90583_().f_82481_));
        press(GLFW_KEY_X);
        Host.tickServer(10);
        Frame tiny = frame(FIRST);
        // 77 is 70 × 1.1. Once tiny, the camera's z moves from 0.9 back to 0.74, further from the
        // block face at z 1.
        assertEquals(77.0, tiny.fov());
        assertEquals(0.74, tiny.camera().m_90583_().f_82481_, 1e-9);
    }

    @Test
    void thirdPersonCameraFollowsTheSuitedScaleAndIsRestored() throws Exception {
        suited("default", "ant_man");
        press(GLFW_KEY_X);
        Host.tickServer(10);
        Host.tickClient(1);
        // The order is rotate-centre offset, invisibility threshold, normal and aiming max
        // distance, and the narrow-space switch.
        assertEquals("0.03 0.0 25.0 20.0 false", camera());
        press(GLFW_KEY_C);
        // The first C returns the small player to normal size and the second grows them, as the
        // keys test shows for one press.
        press(GLFW_KEY_C);
        Host.tickServer(10);
        Host.tickClient(1);
        assertEquals("0.90 0.0 2.5 2.0 true", camera());
        Host.player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        Host.tickClient(1);
        // With the helmet off, the offset and threshold become 0.30 and 0.55, while both distances
        // and the switch stay as they were.
        assertEquals("0.30 0.55 2.5 2.0 true", camera());
    }

    private static String camera() {
        // One formatted string lets a single assertion compare all five fields. %.2f and %.1f
        // round away float noise.
        Config c = ThirdPerson.getConfig();
        return String.format("%.2f %s %.1f %.1f %s", c.rotate_center_height_offset, c.player_invisible_threshold,
                c.normal_max_distance, c.aiming_max_distance, c.temp_first_person_in_narrow_space);
    }

    @Test
    void theDiscAndTheMachineScreenHaveTheirRenderers() throws Exception {
        Host.newWorld("default");
        Host.spawn(ModEntities.PYM_DISC.get(), 0, 1, 3);
        // The disc appears in the frame as a part named after its item id.
        assertTrue(frame(THIRD).world().parts().stream().anyMatch(p -> p.name().equals("pymremastered:shrink_disc")));
        Host.hold(new ItemStack(ModItems.PYM_SYNTHESIZER_ITEM.get()));
        Host.placeBlock(new BlockPos(0, 0, 2), 0);
        Host.useBlock(new BlockPos(0, 0, 2));
        // Using the placed machine opens PymMachineScreen as the client's current screen.
        assertInstanceOf(PymMachineScreen.class, Host.client.f_91080_);
    }

    /** Texture (below textures/models/armor/) to the names of the parts drawn with it as armor: its lights or the rest. */
    private static Map<String, List<String>> drawn(Frame f, boolean lights) {
        // Only parts in the armor_cutout_no_cull render type count, split by whether the texture
        // ends in "_lights.png". Keys drop the armor path prefix, and values keep part names in
        // draw order.
        return f.world().parts().stream().filter(p -> p.type().name().equals("armor_cutout_no_cull")
                && p.type().texture().m_135815_().endsWith("_lights.png") == lights).collect(Collectors.groupingBy(
                p -> p.type().texture().m_135815_().replace("textures/models/armor/", ""), Collectors.mapping(Part::name, Collectors.toList())));
    }

    @Test
    void armorHasItsMaterialsTexturesAndClientModels() throws Exception {
        StringBuilder table = new StringBuilder();
        for (PymArmorMaterials m : PymArmorMaterials.values()) {
            // One row per material in enum order. Each row holds two numbers for each armor type
            // in Type order (helmet, chestplate, leggings, boots), then two more for the material.
            for (ArmorItem.Type t : ArmorItem.Type.values()) table.append(m.m_266425_(t)).append('/').append(m.m_7366_(t)).append(' ');
            table.append(m.m_6651_()).append('/').append(m.m_6649_()).append('\n');
        }
        assertEquals("""
                187/3 272/7 255/5 221/2 0.5/0.0
                242/3 352/7 330/6 286/3 1.0/0.0
                297/4 432/8 405/6 351/3 1.5/0.02
                352/4 512/8 480/7 416/4 2.0/0.04
                275/3 400/8 375/6 325/3 1.0/0.0
                """, table.toString());
        Host.newWorld("slim");
        wear("wasp");
        Map<String, List<String>> armor = drawn(frame(THIRD), false);
        // A slim skin gives the wasp chestplate its small-arms texture. The named parts show the
        // wasp models are used, not the plain humanoid one.
        assertEquals(Set.of("wasp/helmet.png", "wasp/chestplate_smallarms.png", "wasp/legs.png", "wasp/boots.png"), armor.keySet());
        assertTrue(armor.get("wasp/helmet.png").contains("pym_helmet_9"));
        assertTrue(armor.get("wasp/chestplate_smallarms.png").contains("pym_wasp_big_left_membrane"));
        PymArmorItem chest = (PymArmorItem) ModItems.WASP_CHESTPLATE.get();
        // The model is cached per player: two requests for the same player return one object, and
        // a different player gets another.
        assertSame(chest.getClientArmorModel(Host.localPlayer, EquipmentSlot.CHEST), chest.getClientArmorModel(Host.localPlayer, EquipmentSlot.CHEST));
        assertNotSame(chest.getClientArmorModel(Host.localPlayer, EquipmentSlot.CHEST), chest.getClientArmorModel(Host.player, EquipmentSlot.CHEST));
        Host.newWorld("default");
        wear("ant_man");
        press(GLFW_KEY_H);
        armor = drawn(frame(THIRD), false);
        assertEquals(Set.of("ant_man/helmet_open.png", "ant_man/chestplate.png", "ant_man/legs.png", "ant_man/boots.png"), armor.keySet());
        // The chestplate is drawn only on the body and arms, in that order.
        assertEquals(List.of("body", "right_arm", "left_arm"), armor.get("ant_man/chestplate.png"));
        wear("classic");
        // The four classic pieces use only three textures.
        assertEquals(Set.of("classic/helmet.png", "classic/armor_1.png", "classic/armor_2.png"), drawn(frame(THIRD), false).keySet());
    }

    @Test
    void theEmissiveLayerLightsTheWornPiecesThatHaveLights() throws Exception {
        Host.newWorld("default");
        wear("ant_man_3");
        Frame f = frame(THIRD);
        Map<String, List<String>> lit = drawn(f, true);
        // Only the helmet and chestplate of ant_man_3 have lights, and the chest lights cover body
        // and arms.
        assertEquals(Set.of("ant_man_3/helmet_lights.png", "ant_man_3/chestplate_lights.png"), lit.keySet());
        assertEquals(List.of("body", "right_arm", "left_arm"), lit.get("ant_man_3/chestplate_lights.png"));
        // 0xF000F0 is the 15728880 that PymEmissiveLayer passes in place of world light.
        assertTrue(parts(f.world().parts(), "_lights.png").stream().allMatch(p -> p.packedLight() == 0xF000F0));
        press(GLFW_KEY_H);
        // Opening the helmet removes its lights. The ant_man suit lights only its chestplate, and
        // the classic suit lights nothing.
        assertEquals(Set.of("ant_man_3/chestplate_lights.png"), drawn(frame(THIRD), true).keySet());
        wear("ant_man");
        assertEquals(Set.of("ant_man/chestplate_lights.png"), drawn(frame(THIRD), true).keySet());
        wear("classic");
        assertEquals(Map.of(), drawn(frame(THIRD), true));
    }

    private static List<String> cores() {
        // Core parts are the white.png parts in the eyes render type, printed as name and r, g, b,
        // a to two decimals.
        return parts(frame(THIRD).world().parts(), "white.png").stream().filter(p -> p.type().name().equals("eyes"))
                .map(p -> String.format("%s %.2f %.2f %.2f %.2f", p.name(), p.r(), p.g(), p.b(), p.a())).toList();
    }

    @Test
    void theBeltGoesInTheBeltSlotAndIsDrawnWithCoresLitByCharge() throws Exception {
        Host.newWorld("default");
        wear("ant_man");
        ItemStack belt = new ItemStack(ModItems.REGULATOR_BELT.get());
        // The belt is refused by the necklace slot and accepted only by the belt slot. No cores
        // are drawn until it is worn.
        assertFalse(Host.equip("necklace", belt));
        assertTrue(parts(frame(THIRD).world().parts(), "white.png").isEmpty());
        assertTrue(Host.equip("belt", belt));
        PymEvents.setRedCharge(Host.player, 50);
        PymEvents.setBlueCharge(Host.player, 40);
        // At normal size each core keeps its own colour.
        assertEquals(List.of("red_core 1.00 0.04 0.04 0.41", "blue_core 0.04 0.30 1.00 0.41"), cores());
        press(GLFW_KEY_X);
        Host.tickServer(10);
        // While small, both cores take the red tint, and while grown, both take the blue tint. The
        // alpha falls from 0.41 to 0.38 and then 0.26 as the size changes.
        assertEquals(List.of("red_core 1.00 0.04 0.04 0.38", "blue_core 1.00 0.04 0.04 0.38"), cores());
        press(GLFW_KEY_C);
        press(GLFW_KEY_C);
        Host.tickServer(10);
        assertEquals(List.of("red_core 0.04 0.30 1.00 0.26", "blue_core 0.04 0.30 1.00 0.26"), cores());
    }
}
