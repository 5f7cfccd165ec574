// Stand-in for Minecraft 1.20.1: the client (player, level, screen, options, renderers) with host-driven ticks and frames.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class Minecraft {
    /** Packed light of open daylight: sky light 15, block light 0. */
    private static final int DAYLIGHT = 15 << 20;
    private static final AABB EVERYWHERE = new AABB(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7);
    private static final float DEG = (float) Math.PI / 180.0F;
    private static Minecraft instance;

    /** player, level, screen, options, font, hitResult (what the crosshair is on, set each frame) */
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public HitResult f_91077_;
    /** Host-facing: GUI size in scaled pixels (854 x 480 window at GUI scale 2) and the mouse on it. */
    public int guiWidth = 427, guiHeight = 240, mouseX, mouseY;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Camera camera = new Camera();

    /** Host-facing: the client; becomes the instance m_91087_ returns. */
    public Minecraft(ClientLevel level, LocalPlayer player) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        instance = this;
    }

    /** getInstance (null when no client runs) */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** Host-facing: no client runs any more. */
    public static void clear() {
        instance = null;
    }

    /** Host-facing (the respawn packet): a new client player, of the same skin, for the respawned player. */
    public void respawn(net.minecraft.server.level.ServerPlayer player) {
        f_91074_ = new LocalPlayer(f_91073_, player, f_91074_.m_108564_());
        f_91073_.setLocalPlayer(f_91074_);
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** setScreen: null closes the screen. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /**
     * Host-facing: posts RegisterKeyMappingsEvent (into f_91066_.keyMappings), RegisterLayerDefinitions and
     * RegisterRenderers on the mod bus, builds the renderers (with the "default" and "slim" player renderers), then
     * posts AddLayers.
     */
    public void registerClientContent(IEventBus modBus) {
        modBus.post(new RegisterKeyMappingsEvent(f_91066_.keyMappings));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(entityModels.definitions()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entityRenderDispatcher.providers()));
        entityRenderDispatcher.buildRenderers();
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.skins()));
    }

    /** Host-facing: one client tick (ClientTickEvent START, then END). */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Host-facing: one frame. With a player and level: picks the crosshair target, sets up the camera, posts
     * ViewportEvent.ComputeCameraAngles and ComputeFov, draws the entities (the player too in third person), in first
     * person posts RenderArmEvent for an empty main hand (drawing the skin's arm unless canceled), posts
     * RenderGuiOverlayEvent.Post. Then the open screen renders. Returns what was drawn.
     */
    public Frame renderFrame(float partialTick) {
        GuiGraphics gui = new GuiGraphics(guiWidth, guiHeight);
        MultiBufferSource.BufferSource world = new MultiBufferSource.BufferSource();
        MultiBufferSource.BufferSource hand = new MultiBufferSource.BufferSource();
        double fov = f_91066_.fov;
        entityRenderDispatcher.prepare(camera);
        if (f_91074_ != null && f_91073_ != null) {
            pick();
            CameraType view = f_91066_.m_92176_();
            camera.setup(f_91073_, f_91074_, !view.m_90612_(), view.m_90613_(), partialTick);
            MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(camera, partialTick));
            ViewportEvent.ComputeFov fovEvent = new ViewportEvent.ComputeFov(camera, partialTick, fov);
            MinecraftForge.EVENT_BUS.post(fovEvent);
            fov = fovEvent.getFOV();
            renderEntities(partialTick, world, !view.m_90612_());
            if (view.m_90612_()) renderHand(hand);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui, partialTick));
        }
        if (f_91080_ != null) f_91080_.m_88315_(gui, mouseX, mouseY, partialTick);
        return new Frame(camera, fov, world, hand, gui, new LinkedHashMap<>(entityRenderDispatcher.shadows()));
    }

    /** The local player (when shown) and every entity of the level that is not a player, relative to the camera. */
    private void renderEntities(float partialTick, MultiBufferSource buffers, boolean showPlayer) {
        PoseStack pose = new PoseStack();
        Vec3 cam = camera.m_90583_();
        List<Entity> entities = new ArrayList<>();
        if (showPlayer) entities.add(f_91074_);
        entities.addAll(f_91073_.m_6443_(Entity.class, EVERYWHERE, other -> !(other instanceof Player)));
        for (Entity entity : entities) {
            entityRenderDispatcher.render(entity, entity.m_20185_() - cam.f_82479_, entity.m_20186_() - cam.f_82480_,
                    entity.m_20189_() - cam.f_82481_, entity.m_146908_(), partialTick, pose, buffers, DAYLIGHT);
        }
    }

    /** The right arm, shown only with an empty main hand. */
    private void renderHand(MultiBufferSource buffers) {
        if (!f_91074_.m_21205_().m_41619_()) return;
        PoseStack pose = new PoseStack();
        pose.m_252880_(0.64F, -0.6F, -0.72F);
        if (!MinecraftForge.EVENT_BUS.post(new RenderArmEvent(pose, buffers, DAYLIGHT, f_91074_, HumanoidArm.RIGHT))
                && entityRenderDispatcher.m_114382_(f_91074_) instanceof PlayerRenderer renderer) {
            renderer.renderHand(pose, buffers, DAYLIGHT, f_91074_, HumanoidArm.RIGHT);
        }
    }

    /**
     * Sets f_91077_: the block looked at within 4.5 blocks (6 in creative), or a living entity (not the player) whose box
     * the look crosses before that block and within 3 blocks (6 in creative).
     */
    private void pick() {
        LocalPlayer player = f_91074_;
        boolean creative = player.m_150110_().f_35937_;
        double reach = creative ? 6.0 : 4.5;
        Vec3 eye = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
        float yaw = player.m_146908_() * DEG, pitch = player.m_146909_() * DEG;
        Vec3 look = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        HitResult block = f_91073_.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(reach)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double best = Math.min(creative ? 6.0 : 3.0,
                block.m_6662_() == HitResult.Type.MISS ? reach : eye.m_82554_(block.m_82450_()));
        Vec3 end = eye.m_82549_(look.m_82490_(best));
        AABB near = new AABB(eye.f_82479_, eye.f_82480_, eye.f_82481_, end.f_82479_, end.f_82480_, end.f_82481_).m_82400_(1.0);
        Entity target = null;
        for (Entity entity : f_91073_.m_6443_(Entity.class, near,
                other -> other instanceof LivingEntity && !other.m_20148_().equals(player.m_20148_()))) {
            Optional<Vec3> hit = entity.m_20191_().m_82371_(eye, end);
            if (hit.isPresent() && eye.m_82554_(hit.get()) <= best) {
                best = eye.m_82554_(hit.get());
                target = entity;
            }
        }
        f_91077_ = target != null ? new EntityHitResult(target) : block;
    }

    /**
     * What one frame drew: the camera (reused by later frames), the field of view after ComputeFov, the world's parts,
     * the first-person arm's parts, the GUI (HUD then screen) and the shadow radius under each entity.
     */
    public record Frame(Camera camera, double fov, MultiBufferSource.BufferSource world, MultiBufferSource.BufferSource hand,
                        GuiGraphics gui, Map<Entity, Float> shadows) {}
}
