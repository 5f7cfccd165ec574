/*
 * Client-side handlers that turn five key bindings into ControlPacket messages to the server and
 * change rendering according to the scale reported by ClientState and PymEvents. They scale entity
 * poses and shadow radii, pull the camera back from nearby blocks when small, widen the field of
 * view, draw a tinted trailing aura, replace the first-person arm and draw a regulator HUD panel.
 * ModBus registers the key mappings on the mod bus, and ForgeBus holds the per-tick and per-render
 * handlers. renderPlayerPre and renderPlayerPost must run as a pair, since the pose pushed in one
 * is popped in the other. Original shadow radii and the reflected camera setter are cached in
 * static state shared across frames.
 */
package com.victor.pymtechremastered;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

public final class ClientEvents {
    /**
     * Translation key of the category shared by all five mappings below.
     */
    private static final String CAT = "key.categories.pymremastered";

    /**
     * Each mapping defaults to the GLFW key shown, is registered in ModBus.keys and has its
     * presses drained in ForgeBus.tick.
     */
    public static final KeyMapping SHRINK = new KeyMapping("key.pymremastered.shrink", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, CAT);
    public static final KeyMapping GROW = new KeyMapping("key.pymremastered.grow", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, CAT);
    public static final KeyMapping HELMET = new KeyMapping("key.pymremastered.helmet", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, CAT);
    public static final KeyMapping ABSORB = new KeyMapping("key.pymremastered.regulator", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CAT);
    public static final KeyMapping ANT_CALL = new KeyMapping("key.pymremastered.ant_call", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, CAT);

    /**
     * Built on the first classic-atlas arm render and reused for every later one.
     */
    private static HumanoidModel<?> classicFirstPersonModel;

    private static final Map<Object, Field> SHADOW_FIELDS = new IdentityHashMap<>();
    /**
     * Keyed by renderer identity, so renderers that compare equal still get separate entries.
     * Holds each renderer's radius from before the first change, so every frame scales the base
     * and not an already scaled value: base 0.5 at scale 0.3 gives 0.15 each frame, not 0.045 on
     * the next.
     */
    private static final Map<Object, Float> SHADOW_BASES = new IdentityHashMap<>();

    /**
     * Stays null when neither lookup in setCameraPosition succeeds, which turns that method into a
     * no-op.
     */
    private static Method cameraSetPosition;
    /**
     * Set once the lookup has been tried, so a failed lookup is not repeated every frame.
     */
    private static boolean cameraMethodSearched;
    private static final Map<UUID, boolean[]> OUTER_LAYER_STATE = new HashMap<>();

    /**
     * Holds only static members and is not instantiated.
     */
    private ClientEvents() {}

    @Mod.EventBusSubscriber(modid = "pymremastered", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {
        @SubscribeEvent
        public static void keys(RegisterKeyMappingsEvent e) {
            // A mapping only counts presses after it is registered here.
            e.register(SHRINK); e.register(GROW); e.register(HELMET); e.register(ABSORB); e.register(ANT_CALL);
        }
    }

    @Mod.EventBusSubscriber(modid = "pymremastered", value = Dist.CLIENT)
    public static class ForgeBus {
        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent e) {
            // The tick event fires in both START and END phases, so filtering to END handles each
            // tick once.
            if (e.phase != TickEvent.Phase.END) return;
            // Called before the early returns below, so it runs on every END tick even with a
            // screen open or mc.f_91074_ null.
            LeawindCameraCompat.tick();
            Minecraft mc = Minecraft.m_91087_();
            // Below, each loop calls m_90859_ until it returns false and sends one ControlPacket
            // per true result, so several presses queued within one tick each reach the server.
            if (mc.f_91074_ == null) return;
            // Key input is only forwarded while no screen is open.
            if (mc.f_91080_ != null) return;
            while (SHRINK.m_90859_()) NetworkHandler.CHANNEL.sendToServer(new ControlPacket(ControlPacket.SHRINK));
            while (GROW.m_90859_()) NetworkHandler.CHANNEL.sendToServer(new ControlPacket(ControlPacket.GROW));
            while (HELMET.m_90859_()) NetworkHandler.CHANNEL.sendToServer(new ControlPacket(ControlPacket.HELMET));
            while (ABSORB.m_90859_()) NetworkHandler.CHANNEL.sendToServer(new ControlPacket(ControlPacket.ABSORB));
            while (ANT_CALL.m_90859_()) NetworkHandler.CHANNEL.sendToServer(new ControlPacket(ControlPacket.ANT_CALL));
        }

        @SubscribeEvent
        public static void firstPersonAntiClip(ViewportEvent.ComputeCameraAngles e) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null || !mc.f_91066_.m_92176_().m_90612_()) return;
            // Only engage the anti-clip camera when the Pym full suit is equipped.
            if (!PymEvents.hasFullSuit(mc.f_91074_)) return;

            // Interpolated with the partial tick; the camera is only adjusted below half scale.
            float s = ClientState.visualScale(mc.f_91074_, (float) e.getPartialTick());
            if (s >= 0.5F) return;

            Camera cam = e.getCamera();
            Vec3 pos = cam.m_90583_();
            Vector3f lv = cam.m_253058_();
            Vec3 look = new Vec3(lv.x(), lv.y(), lv.z()).m_82541_();
            // Serves both as the distance probed ahead and as the largest pullback.
            double wanted = 0.16D;

            Vec3 ahead = pos.m_82549_(look.m_82490_(wanted));
            HitResult front = mc.f_91073_.m_45547_(new ClipContext(pos, ahead, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mc.f_91074_));
            // Traces block colliders only, ignoring fluids; the camera moves only when a block
            // lies within 0.16 ahead.
            if (front.m_6662_() != HitResult.Type.BLOCK) return;

            Vec3 desired = pos.m_82546_(look.m_82490_(wanted));
            HitResult back = mc.f_91073_.m_45547_(new ClipContext(pos, desired, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mc.f_91074_));
            // When something lies behind, the pullback stops 0.012 short of it, clamped at zero: a
            // hit 0.1 behind gives 0.088, while a hit 0.005 behind gives 0 and leaves the camera
            // in place.
            if (back.m_6662_() != HitResult.Type.MISS) {
                double allowed = Math.max(0.0D, pos.m_82554_(back.m_82450_()) - 0.012D);
                desired = pos.m_82546_(look.m_82490_(Math.min(wanted, allowed)));
            }
            setCameraPosition(cam, desired);
        }

        /**
         * Sets the camera position reflectively, trying the SRG name first and then the
         * deobfuscated {@code setPosition}. The lookup is done once and cached.
         */
        private static void setCameraPosition(Camera camera, Vec3 pos) {
            try {
                if (!cameraMethodSearched) {
                    // The flag is set before searching, so an exception still marks the search as
                    // done.
                    cameraMethodSearched = true;
                    try {
                        cameraSetPosition = ObfuscationReflectionHelper.findMethod(Camera.class,
                                "m_90584_", new Class<?>[] {double.class, double.class, double.class});
                        cameraSetPosition.setAccessible(true);
                    } catch (Throwable ignored) {
                    }
                    // The fallback name is only tried when the first lookup left no method.
                    if (cameraSetPosition == null) {
                        try {
                            cameraSetPosition = Camera.class.getDeclaredMethod("setPosition", double.class, double.class, double.class);
                            cameraSetPosition.setAccessible(true);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Passes x, y and z of pos; an exception thrown by invoke is swallowed by the
                // outer catch.
                if (cameraSetPosition != null) cameraSetPosition.invoke(camera, pos.f_82479_, pos.f_82480_, pos.f_82481_);
            } catch (Throwable ignored) {
                // Never let an optional camera polish break the game
            }
        }

        @SubscribeEvent
        public static void renderPlayerPre(RenderPlayerEvent.Pre e) {
            Player p = e.getEntity();
            float s = ClientState.visualScale(p, e.getPartialTick());
            // Pushed here and popped in renderPlayerPost, so the scale covers only the player.
            e.getPoseStack().m_85836_();
            // When m_6047_ is true and the scale is below 0.999, the model is raised by 0.125
            // times the shrink amount: at s = 0.2 that is 0.1.
            if (p.m_6047_() && s < 0.999F) e.getPoseStack().m_85837_(0.0D, 0.125D * (1.0D - s), 0.0D);
            // Within 0.001 of full size no scaling is applied.
            if (Math.abs(s - 1.0F) > 0.001F) e.getPoseStack().m_85841_(s, s, s);
            updateShadow(e.getRenderer(), s);
        }

        @SubscribeEvent
        public static void renderPlayerPost(RenderPlayerEvent.Post e) {
            // Popping before the aura means the copies below apply their own lagged scale rather
            // than compounding with the current one.
            e.getPoseStack().m_85849_();
            Player p = e.getEntity();
            float alpha = ClientState.auraAlpha(p, e.getPartialTick());
            // The cast to a PlayerModel of AbstractClientPlayer below is only attempted for that
            // type.
            if (alpha <= 0.01F || !(p instanceof AbstractClientPlayer)) return;

            boolean shrinking = ClientState.isShrinking(p);
            // Red tint (1, 0.035, 0.035) while shrinking, blue (0.10, 0.32, 1.0) otherwise.
            float r = shrinking ? 1.00F : 0.10F;
            float g = shrinking ? 0.035F : 0.32F;
            float b = shrinking ? 0.035F : 1.00F;
            ResourceLocation phaseTexture = new ResourceLocation("pymremastered", "textures/misc/pym_phase.png");
            // A short trailing chain of fading copies that lag behind the current scale.
            float[] lags = {0.06F, 0.14F, 0.22F};
            // Paired by index with lags and multiplied by alpha: at alpha 0.5 the copies get
            // 0.275, 0.17 and 0.09; at alpha 0.05 the third gives 0.009 and is skipped.
            float[] strengths = {0.55F, 0.34F, 0.18F};
            // A failed render only loses the aura.
            try {
                PlayerModel<AbstractClientPlayer> model = e.getRenderer().m_7200_();
                PoseStack pose = e.getPoseStack();
                for (int i = 0; i < lags.length; i++) {
                    // Each copy uses the scale from further back in time, so copies further back
                    // in the chain lag more.
                    float s = ClientState.visualScaleLagged(p, e.getPartialTick(), lags[i]);
                    float a = alpha * strengths[i];
                    if (a <= 0.01F) continue;
                    pose.m_85836_();
                    // Align the aura with the player's body rotation.
                    float bodyYaw = Mth.m_14189_(e.getPartialTick(), p.f_20884_, p.f_20883_);
                    pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
                    pose.m_85841_(-s, -s, s);
                    pose.m_85837_(0.0D, -1.501D, 0.0D);
                    VertexConsumer vc = e.getMultiBufferSource().m_6299_(RenderType.m_110473_(phaseTexture));
                    model.m_7695_(pose, vc, 0x00F000F0, OverlayTexture.f_118083_, r, g, b, a);
                    // Popped per copy so rotation and scale do not build up from one copy to the
                    // next.
                    pose.m_85849_();
                }
            } catch (Throwable ignored) {
                // Never let an optional visual break the game
            }
        }

        @SubscribeEvent
        public static void renderLivingPre(RenderLivingEvent.Pre<?, ?> e) {
            // Players are scaled in renderPlayerPre; here we only scale non-player mobs.
            if (e.getEntity() instanceof Player) return;
            float s = ClientState.visualScale(e.getEntity(), e.getPartialTick());
            // Uses the same 0.001 tolerance as the player path before applying the scale.
            if (Math.abs(s - 1.0F) > 0.001F) e.getPoseStack().m_85841_(s, s, s);
            updateShadow(e.getRenderer(), s);
        }

        /**
         * Walks from the concrete renderer class up through its superclasses, trying both field
         * names at each level, and returns the first match made accessible, or null if no class
         * declares either.
         */
        private static Field findShadowRadiusField(EntityRenderer<?> renderer) {
            Class<?> c = renderer.getClass();
            while (c != null) {
                try { Field f = c.getDeclaredField("shadowRadius"); f.setAccessible(true); return f; }
                catch (NoSuchFieldException ignored) {}
                try { Field f = c.getDeclaredField("f_114477_"); f.setAccessible(true); return f; }
                catch (NoSuchFieldException ignored) {}
                c = c.getSuperclass();
            }
            return null;
        }

        private static void updateShadow(Object renderer, float scale) {
            // Anything not an EntityRenderer is left alone.
            if (!(renderer instanceof EntityRenderer<?> er)) return;
            try {
                Field field = findShadowRadiusField(er);
                if (field == null) return;
                Float base = SHADOW_BASES.get(renderer);
                // A stored radius of zero or less is recorded as 0.5, so shrinking and growing
                // still give a visible shadow.
                if (base == null) {
                    base = field.getFloat(er);
                    if (base <= 0.0F) base = 0.5F;
                    SHADOW_BASES.put(renderer, base);
                }
                // Clamped to the range 0 to 4: base 0.5 at scale 10 gives 5, which is cut to 4.
                float radius = Math.max(0.0F, Math.min(4.0F, base * scale));
                field.setFloat(er, radius);
            } catch (ReflectiveOperationException ignored) {
            }
        }

        @SubscribeEvent
        public static void tinyFov(ViewportEvent.ComputeFov e) {
            Minecraft mc = Minecraft.m_91087_();
            // Reads PymEvents.getScale rather than the partial-tick ClientState value, so the
            // fixed 7 is added at the threshold with no blending.
            if (mc.f_91074_ != null && PymEvents.hasFullSuit(mc.f_91074_) && PymEvents.getScale(mc.f_91074_) < 0.5F) {
                e.setFOV(e.getFOV() + 7.0D);
            }
        }

        @SubscribeEvent
        public static void renderArm(RenderArmEvent e) {
            // The first-person chestplate arm is part of the full Pym suit,
            // so it only renders when the complete suit set is equipped.
            if (!PymEvents.hasFullSuit(e.getPlayer())) return;
            // Render a chestplate arm in first person based on equipped chestplate
            ItemStack chest = e.getPlayer().m_6844_(EquipmentSlot.CHEST);
            // Returning without cancelling lets the vanilla arm render when the chest item is not
            // a PymArmorItem.
            if (!(chest.m_41720_() instanceof PymArmorItem armor)) return;
            // Choose model and texture by armor style
            VertexConsumer vc;
            HumanoidModel<?> pm;
            ResourceLocation texture;
            if (armor.isClassicAtlas()) {
                if (classicFirstPersonModel == null) {
                    // A 0.08 cube deformation on a 64 by 64 layer, built once into the cached
                    // model.
                    MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(0.08F), 0.0F);
                    classicFirstPersonModel = new HumanoidModel<>(
                            LayerDefinition.m_171565_(mesh, 64, 64).m_171564_());
                }
                pm = classicFirstPersonModel;
                texture = new ResourceLocation("pymremastered", "textures/models/armor/classic/armor_1.png");
            } else {
                EntityRenderer<? super AbstractClientPlayer> renderer =
                        Minecraft.m_91087_().m_91290_().m_114382_(e.getPlayer());
                // If the renderer is not a PlayerRenderer, the event is left uncancelled and the
                // vanilla arm draws.
                if (!(renderer instanceof PlayerRenderer pr)) return;
                pm = pr.m_7200_();
                String f = armor.getTextureFolder();
                boolean slim = "slim".equals(e.getPlayer().m_108564_());
                // The folder is joined without a separator, so getTextureFolder must end in a
                // slash: folder "suit/" gives textures/models/armor/suit/chestplate.png.
                texture = new ResourceLocation("pymremastered", "textures/models/armor/" + f
                        + (slim ? "chestplate_smallarms.png" : "chestplate.png"));
            }
            vc = e.getMultiBufferSource().m_6299_(RenderType.m_110458_(texture));
            ModelPart part = e.getArm() == HumanoidArm.RIGHT ? pm.f_102811_ : pm.f_102812_;
            // The vanilla arm is cancelled below so this arm renders in its place.
            // Save the arm's pose so the shared model instance is left untouched for later renders.
            float oldXRot = part.f_104203_;
            float oldYRot = part.f_104204_;
            float oldZRot = part.f_104205_;
            float oldX = part.f_104200_;
            float oldY = part.f_104201_;
            float oldZ = part.f_104202_;
            // Rotations are zeroed and the arm is placed at x -5 for the right arm or 5 for the
            // left, y 2 and z 0.
            part.f_104203_ = 0f; part.f_104204_ = 0f; part.f_104205_ = 0f;
            part.f_104200_ = (e.getArm() == HumanoidArm.RIGHT ? -5f : 5f);
            part.f_104201_ = 2f; part.f_104202_ = 0f;
            part.m_104301_(e.getPoseStack(), vc, e.getPackedLight(), OverlayTexture.f_118083_);
            // Restore the original pose values.
            part.f_104203_ = oldXRot; part.f_104204_ = oldYRot; part.f_104205_ = oldZRot;
            part.f_104200_ = oldX; part.f_104201_ = oldY; part.f_104202_ = oldZ;
            // Cancelling after drawing stops the vanilla arm from being drawn over this one.
            e.setCanceled(true);
        }

        @SubscribeEvent
        public static void hud(RenderGuiOverlayEvent.Post e) {
            Minecraft mc = Minecraft.m_91087_();
            // Nothing is drawn without a regulator belt.
            if (mc.f_91074_ == null || !PymEvents.hasRegulatorBelt(mc.f_91074_)) return;
            GuiGraphics g = e.getGuiGraphics();
            boolean wearingSuit = PymEvents.hasFullSuit(mc.f_91074_);
            // The helmet (armor index 3) is read for the PymHelmetOpen tag, and the panel hides while
            // it is true.
            boolean helmetOpen = wearingSuit && mc.f_91074_.m_150109_().f_35975_.get(3).m_41784_().m_128471_("PymHelmetOpen");
            // The panel needs the full suit and a closed helmet.
            if (!wearingSuit || helmetOpen) return;

            float scale = PymEvents.getScale(mc.f_91074_);
            // Below 0.5 is small and above 1.5 is giant; the same thresholds choose the mode
            // colour further down.
            Component mode = scale < 0.5F ? Component.m_237115_("hud.pymremastered.mode_small")
                    : scale > 1.5F ? Component.m_237115_("hud.pymremastered.mode_giant")
                    : Component.m_237115_("hud.pymremastered.mode_normal");
            int red = ClientState.redCharge();
            int blue = ClientState.blueCharge();
            int max = PymEvents.getMaxCharge(mc.f_91074_);

            int x = 10;
            // With h 70, the panel's bottom edge sits 12 pixels above the bottom of the screen.
            int y = g.m_280206_() - 82;
            int w = 190;
            int h = 70;
            int bg = 0xB010141B;
            int border = 0xFF7C8794;

            // Background first, then a 1-pixel top border, a 1-pixel darker bottom edge and a
            // 2-pixel left edge drawn over it.
            g.m_280509_(x, y, x + w, y + h, bg);
            g.m_280509_(x, y, x + w, y + 1, border);
            g.m_280509_(x, y + h - 1, x + w, y + h, 0xFF252D36);
            g.m_280509_(x, y, x + 2, y + h, 0xFF252D36);

            ItemStack belt = PymEvents.getRegulatorBelt(mc.f_91074_);
            if (!belt.m_41619_()) g.m_280480_(belt, x + 7, y + 7);

            Component title = Component.m_237115_("hud.pymremastered.regulator_title");
            Component sealed = Component.m_237115_("hud.pymremastered.helmet_closed");
            g.m_280614_(mc.f_91062_, title, x + 34, y + 6, 0xFFE7EDF5, false);
            g.m_280614_(mc.f_91062_, mode, x + 34, y + 18, scale < 0.5F ? 0xFFFF4A4A : scale > 1.5F ? 0xFF4AA9FF : 0xFFD9E0E8, false);
            g.m_280614_(mc.f_91062_, sealed, x + 34, y + 30, 0xFF8995A3, false);
            // The red and blue bars sit 13 pixels apart and share the same max, so both fill
            // against one capacity.
            drawChargeBar(g, mc, x + 34, y + 43, 145, red, max, 0xFFE52B39, "R");
            drawChargeBar(g, mc, x + 34, y + 56, 145, blue, max, 0xFF2B7DFF, "B");

            // Ant-network strip above the regulator panel showing the temporary and bonded ant counts.
            int ay = y - 18;
            int temp = ClientState.temporaryAnts();
            int bonded = ClientState.bondedAnts();
            boolean active = ClientState.antNetworkActive();
            int antColor = active ? 0xFF8EDB72 : 0xFF9E9E9E;
            Component antLine = Component.m_237110_("hud.pymremastered.ant_network", temp, bonded);
            // At least the panel's 190 width, growing to the text width plus 12 of padding.
            int aw = Math.max(w, mc.f_91062_.m_92852_(antLine) + 12);
            g.m_280509_(x, ay, x + aw, ay + 15, 0xA010141B);
            g.m_280614_(mc.f_91062_, antLine, x + 6, ay + 4, antColor, false);

            // When the crosshair targets a bonded ant, show its health and follow/stay state.
            if (mc.f_91077_ instanceof EntityHitResult hit
                    && hit.m_82443_() instanceof LivingEntity living
                    && ClientState.isBondedAnt(living.m_19879_())) {
                Component title2 = Component.m_237115_("hud.pymremastered.ant_companion");
                Component hp = Component.m_237110_("hud.pymremastered.ant_health",
                        living.m_21223_(), living.m_21233_());
                Component state = Component.m_237115_(ClientState.bondedAntStaying(living.m_19879_())
                        ? "hud.pymremastered.ant_staying" : "hud.pymremastered.ant_following");
                // At least 116 wide, or the widest of the three lines plus 12.
                int cw = Math.max(116, Math.max(mc.f_91062_.m_92852_(title2), Math.max(mc.f_91062_.m_92852_(hp), mc.f_91062_.m_92852_(state))) + 12);
                // Centred horizontally and placed 20 pixels below the vertical middle.
                int cx = (g.m_280182_() - cw) / 2;
                int cy = g.m_280206_() / 2 + 20;
                g.m_280509_(cx, cy, cx + cw, cy + 35, 0x88000000);
                g.m_280614_(mc.f_91062_, title2, cx + 6, cy + 5, 0xFFFFD86B, false);
                g.m_280614_(mc.f_91062_, hp, cx + 6, cy + 16, 0xFFFF8A8A, false);
                g.m_280614_(mc.f_91062_, state, cx + 6, cy + 26, 0xFFD8D8D8, false);
            }
        }

        private static void drawChargeBar(GuiGraphics g, Minecraft mc, int x, int y, int w, int value, int max, int color, String label) {
            // A max of zero or less is treated as 1 to avoid dividing by zero, and the text shows
            // that 1.
            int safeMax = Math.max(1, max);
            // Rounded and clamped: 37 of 120 gives 30.83, so 31; a value above max shows 100.
            int pct = Math.max(0, Math.min(100, (int) Math.round((value * 100.0D) / safeMax)));
            g.m_280056_(mc.f_91062_, label, x, y + 1, color, false);
            int bx = x + 10;
            // The track starts 10 right of the label and is w minus 33 wide: with w 145 it is 112,
            // ending at x plus 122 and leaving room for the right-aligned count.
            int bw = w - 33;
            g.m_280509_(bx, y, bx + bw, y + 8, 0xAA191919);
            // Truncated: 112 at 31 percent gives 34, drawn 1 pixel inset from bx plus 1 to bx plus
            // 33.
            int fill = (int) (bw * (pct / 100.0F));
            if (fill > 0) g.m_280509_(bx + 1, y + 1, bx + Math.max(1, fill - 1), y + 7, color);
            String t = value + "/" + safeMax;
            // Right-aligned by subtracting the text width from the bar's right edge.
            g.m_280056_(mc.f_91062_, t, x + w - mc.f_91062_.m_92895_(t), y + 1, 0xFFE6E6E6, false);
        }

    }
}
