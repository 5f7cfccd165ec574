/*
 * Draws the belt model on players who wear it, attached to the body part of the player model. The
 * dark and metal parts go into one buffer lit with the player's light. The cores then go into a
 * second buffer with a fixed light value and an alpha that grows with the charge matching the
 * player's current size. The pose is pushed at the start and popped at the end, so the body
 * transform and the belt scale don't carry over into later layers.
 */
package com.victor.pymtechremastered;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class PymBeltLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation WHITE = new ResourceLocation("pymremastered", "textures/misc/white.png");
    /**
     * The model is baked once when the layer is constructed, so PymBelt3DModel.LAYER must already
     * be registered by then.
     */
    private final PymBelt3DModel model = new PymBelt3DModel(Minecraft.m_91087_().m_167973_().m_171103_(PymBelt3DModel.LAYER));

    public PymBeltLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) { super(parent); }

    @Override
    public void m_6494_(PoseStack p, MultiBufferSource buf, int light, AbstractClientPlayer player, float a, float b, float partial,
                       float age, float yaw, float pitch) {
        // Returning before the push leaves the pose stack balanced.
        if (!PymEvents.hasRegulatorBelt(player)) return;
        p.m_85836_();
        m_117386_().f_102810_.m_104299_(p);
        // Scale around the belt's centre height so the belt stays in place on the body.
        final float BELT_SCALE = 0.72F;
        final float BELT_CENTER_Y = 0.584375F;
        // With scale 0.72 this moves up 0.584375 × 0.28 ≈ 0.164, so a point at height 0.584375
        // maps to 0.164 + 0.72 × 0.584375 = 0.584375 and stays put.
        p.m_252880_(0.0F, BELT_CENTER_Y * (1.0F-BELT_SCALE), 0.0F);
        p.m_85841_(BELT_SCALE, BELT_SCALE, BELT_SCALE);
        VertexConsumer base = buf.m_6299_(RenderType.m_110458_(WHITE));
        model.renderDark(p, base, light, OverlayTexture.f_118083_);
        model.renderMetal(p, base, light, OverlayTexture.f_118083_);
        // max is at least 1, so the divisions below never divide by zero.
        float scale = ClientState.visualScale(player, partial); int max = Math.max(1, PymEvents.getMaxCharge(player));
        int red = PymEvents.getRedCharge(player), blue = PymEvents.getBlueCharge(player);
        // Scale 0.5 or less shows red charge, 1.5 or more shows blue, and anything between shows
        // the average; for example red 30, blue 10 and max 40 at scale 1 give t = 40/80 = 0.5, and
        // t is then clamped to 0..1.
        float t = scale <= .5f ? red/(float)max : scale >= 1.5f ? blue/(float)max : (red+blue)/(2f*max); t = Math.max(0,Math.min(1,t));
        if (t > 0) {
            // Alpha runs from 0.15 for a barely charged core up to 1.0 at full charge; t = 0.5
            // gives 0.575.
            float alpha = .15f + .85f*t; VertexConsumer fb = buf.m_6299_(RenderType.m_110488_(WHITE));
            // The cores use a fixed light value instead of the player's light, so their brightness
            // doesn't follow the surroundings.
            if (scale <= .5f) model.renderFullRed(p,fb,15728880,OverlayTexture.f_118083_,alpha);
            else if (scale >= 1.5f) model.renderFullBlue(p,fb,15728880,OverlayTexture.f_118083_,alpha);
            else { model.renderRed(p,fb,15728880,OverlayTexture.f_118083_,alpha); model.renderBlue(p,fb,15728880,OverlayTexture.f_118083_,alpha); }
        }
        // Pops the pose pushed above; every path that gets past the early return reaches this
        // line.
        p.m_85849_();
    }
}
