// Stand-in for Minecraft 1.20.1: holds the entity renderers and draws entities with their shadows.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context(this);
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, EntityRenderer<? extends Player>> skins = new LinkedHashMap<>();
    private final Map<Entity, Float> shadows = new LinkedHashMap<>();
    private Camera camera = new Camera();

    /** Host-facing: the map RegisterRenderers fills. */
    public Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        return providers;
    }

    /** Host-facing: the player renderer of each skin model, for AddLayers. */
    public Map<String, EntityRenderer<? extends Player>> skins() {
        return skins;
    }

    /** Host-facing: makes a renderer from each registered provider, and the "default" and "slim" player renderers. */
    public void buildRenderers() {
        renderers.clear();
        skins.clear();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        skins.put("default", new PlayerRenderer(context, false));
        skins.put("slim", new PlayerRenderer(context, true));
    }

    /**
     * getRenderer: a client player's skin renderer, else the renderer of the entity's type. A living type with no
     * registered renderer gets a plain biped one with the texture textures/entity/&lt;type&gt;.png.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            EntityRenderer skin = skins.get(player.m_108564_());
            return skin != null ? skin : (EntityRenderer) skins.get("default");
        }
        EntityRenderer renderer = renderers.get(entity.m_6095_());
        if (renderer == null && entity instanceof LivingEntity) {
            renderer = bipedRenderer(entity.m_6095_());
            renderers.put(entity.m_6095_(), renderer);
        }
        return renderer;
    }

    private EntityRenderer<LivingEntity> bipedRenderer(EntityType<?> type) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        ResourceLocation texture = id == null ? new ResourceLocation("minecraft", "textures/entity/unknown.png")
                : new ResourceLocation(id.m_135827_(), "textures/entity/" + id.m_135815_() + ".png");
        HumanoidModel<LivingEntity> model = new HumanoidModel<>(
                LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.NONE, 0.0F), 64, 64).m_171564_());
        return new LivingEntityRenderer<LivingEntity, HumanoidModel<LivingEntity>>(context, model, 0.5F) {
            @Override
            public ResourceLocation m_5478_(LivingEntity entity) {
                return texture;
            }
        };
    }

    /** Host-facing: starts a frame seen from this camera (forgets the last frame's shadows). */
    public void prepare(Camera camera) {
        this.camera = camera;
        shadows.clear();
    }

    /** Host-facing: the shadow radius drawn under each entity this frame. */
    public Map<Entity, Float> shadows() {
        return Collections.unmodifiableMap(shadows);
    }

    public Quaternionf cameraOrientation() {
        return camera.rotation();
    }

    /** render: the entity at x, y, z relative to the camera, then its shadow at the renderer's radius. */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose,
                                          MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) return;
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, pose, buffers, packedLight);
        pose.m_85849_();
        if (renderer.f_114477_ > 0.0F) shadows.put(entity, renderer.f_114477_);
    }
}
