// Stand-in for Minecraft 1.20.1 with Forge 47: the player renderer of one skin model ("default" or "slim").
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    private static final ResourceLocation ALEX = new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png");
    private final boolean slim;

    /** The armor layer is the first layer; mods add theirs after it. */
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.NONE, slim), 64, 64)
                .m_171564_(), slim), 0.5F);
        this.slim = slim;
        // Only the armor layer; Minecraft's player renderer also adds held items, stuck arrows,
        // cape, elytra, custom head, parrots and others.
        m_115326_(new HumanoidArmorLayer<>(this, armorModel(0.5F), armorModel(1.0F)));
    }

    private static HumanoidModel<AbstractClientPlayer> armorModel(float grow) {
        return new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(grow), 0.0F), 64, 32)
                .m_171564_());
    }

    /** The default skin of the model: Steve (wide) or Alex (slim). */
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // A fixed default skin, where Minecraft returns the player's own skin texture.
        return slim ? ALEX : STEVE;
    }

    @Override
    protected void scale(AbstractClientPlayer player, PoseStack pose, float partialTick) {
        pose.m_85841_(0.9375F, 0.9375F, 0.9375F);
    }

    private void setModelProperties(AbstractClientPlayer player) {
        // Shows every part and copies only crouching; Minecraft also hides parts for spectators
        // and by the player's skin settings, and sets the arm poses.
        model.m_8009_(true);
        model.f_102817_ = player.m_6047_();
    }

    /** render: RenderPlayerEvent.Pre (canceled: nothing drawn), the living renderer, RenderPlayerEvent.Post. */
    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers,
                        int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers))) return;
        setModelProperties(player);
        super.m_7392_(player, yaw, partialTick, pose, buffers, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, pose, buffers));
    }

    /** Host-facing: the first-person arm and sleeve of the skin, drawn when RenderArmEvent is not canceled. */
    public void renderHand(PoseStack pose, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player, HumanoidArm arm) {
        setModelProperties(player);
        model.f_102817_ = false;
        model.m_6973_(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        ModelPart armPart = arm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
        ModelPart sleeve = arm == HumanoidArm.RIGHT ? model.rightSleeve : model.leftSleeve;
        armPart.f_104203_ = 0.0F;
        armPart.m_104301_(pose, buffers.m_6299_(RenderType.entitySolid(m_5478_(player))), packedLight, OverlayTexture.f_118083_);
        sleeve.f_104203_ = 0.0F;
        sleeve.m_104301_(pose, buffers.m_6299_(RenderType.m_110473_(m_5478_(player))), packedLight, OverlayTexture.f_118083_);
    }
}
