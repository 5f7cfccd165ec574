/*
 * Defines a belt model as a tree of named boxes on a 16 by 16 texture, and draws fixed groups of
 * those boxes with colours passed in as RGBA arguments. createBodyLayer builds the tree, and the
 * constructor then looks each part up in the baked root by the same string names, so a name
 * changed in one place must also change in the other. PymBeltLayer calls the group methods one
 * after another, with the pose already placed on the player's body. The posing hook is empty, so
 * the parts never move relative to each other.
 */
package com.victor.pymtechremastered;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PymBelt3DModel extends EntityModel<AbstractClientPlayer> {
    /**
     * Layer key under which createBodyLayer's definition has to be registered; PymBeltLayer bakes
     * its model from this same key.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("pymremastered", "regulator_belt_3d"), "main");
    /**
     * Each handle is tinted by exactly one group method below, except the two cores, which
     * renderFullRed and renderFullBlue also paint in one shared colour.
     */
    private final ModelPart root; private final ModelPart strap, strapFront, leftPlate, rightPlate, leftDetail, rightDetail, leftRear,
            rightRear, housing, ring, redCore, blueCore;

    public PymBelt3DModel(ModelPart root) {
        // Every lookup name must match a name given in createBodyLayer, since the root passed in
        // is the baked form of that definition.
        this.root = root; strap = root.m_171324_("strap"); strapFront = root.m_171324_("strap_front"); leftPlate = root.m_171324_("left_plate");
        rightPlate = root.m_171324_("right_plate"); leftDetail = root.m_171324_("left_detail"); rightDetail = root.m_171324_("right_detail");
        leftRear = root.m_171324_("left_rear"); rightRear = root.m_171324_("right_rear"); housing = root.m_171324_("housing");
        ring = root.m_171324_("ring"); redCore = root.m_171324_("red_core"); blueCore = root.m_171324_("blue_core");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition(); PartDefinition root = mesh.m_171576_();
        // Every box uses texture offset 0,0 and a zero pose, so placement comes only from the box
        // corners; the strap runs from x -5.05 to 5.05 (10.1 wide) and from z -2.85 to 2.85.
        root.m_171599_("strap", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-5.05f, 8.55f, -2.85f, 10.1f, 2.65f, 5.70f), PartPose.f_171404_);
        // The front strap spans z -3.28 to -2.98, just in front of the strap's front face at
        // -2.85.
        root.m_171599_("strap_front", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-4.45f, 8.35f, -3.28f, 8.90f, 3.05f, 0.30f), PartPose.f_171404_);
        root.m_171599_("left_plate", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-5.25f, 7.85f, -3.05f, 1.25f, 4.00f, 1.00f), PartPose.f_171404_);
        root.m_171599_("right_plate", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(4.00f, 7.85f, -3.05f, 1.25f, 4.00f, 1.00f), PartPose.f_171404_);
        // Two boxes per detail part, one at y 8.00 and one at 10.15, framing the strap's band of y
        // 8.55 to 11.2.
        root.m_171599_("left_detail", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-4.00f, 8.00f, -3.42f, 1.35f, 1.00f, 0.32f).m_171514_(0,0).m_171481_(-4.00f, 10.15f, -3.42f, 1.35f, 1.00f, 0.32f), PartPose.f_171404_);
        root.m_171599_("right_detail", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(2.65f, 8.00f, -3.42f, 1.35f, 1.00f, 0.32f).m_171514_(0,0).m_171481_(2.65f, 10.15f, -3.42f, 1.35f, 1.00f, 0.32f), PartPose.f_171404_);
        root.m_171599_("left_rear", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-4.95f, 8.15f, 1.75f, 2.00f, 3.45f, 0.42f), PartPose.f_171404_);
        root.m_171599_("right_rear", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(2.95f, 8.15f, 1.75f, 2.00f, 3.45f, 0.42f), PartPose.f_171404_);
        // The housing is a 5.10 square slab with a narrower, taller 4.10 by 6.00 slab set slightly
        // further forward.
        root.m_171599_("housing", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-2.55f, 7.45f, -3.72f, 5.10f, 5.10f, 1.10f).m_171514_(0,0).m_171481_(-2.05f, 7.00f, -3.98f, 4.10f, 6.00f, 0.55f), PartPose.f_171404_);
        // The ring spans z -4.28 to -3.63, so it stands in front of the housing's front face at
        // -3.98 and frames it.
        root.m_171599_("ring", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-2.75f, 7.10f, -4.28f, 5.50f, 5.80f, 0.65f).m_171514_(0,0).m_171481_(-2.35f, 6.70f, -4.38f, 4.70f, 6.60f, 0.38f), PartPose.f_171404_);
        // The red core covers x -1.85 to 0 and the blue core covers 0 to 1.85, so the halves meet
        // at x 0; their front face at z -4.78 sits ahead of the ring's -4.38.
        root.m_171599_("red_core", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-1.85f, 7.55f, -4.78f, 1.85f, 4.50f, 0.58f), PartPose.f_171404_);
        root.m_171599_("blue_core", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(0.00f, 7.55f, -4.78f, 1.85f, 4.50f, 0.58f), PartPose.f_171404_);
        // Because every box samples the same texture offset, the colour comes from the tint
        // arguments rather than from texture detail.
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    /**
     * Alpha 1 keeps these parts opaque; the strap and the housing share the darkest tint, and the
     * front strap is a little lighter.
     */
    public void renderDark(PoseStack p, VertexConsumer c, int l, int o) { strap.m_104306_(p, c, l, o, .075f,.09f,.12f,1); strapFront.m_104306_(p,c,l,o,.14f,.16f,.19f,1); housing.m_104306_(p,c,l,o,.075f,.09f,.12f,1); }
    public void renderMetal(PoseStack p, VertexConsumer c, int l, int o) { leftPlate.m_104306_(p,c,l,o,.58f,.62f,.68f,1); rightPlate.m_104306_(p,c,l,o,.58f,.62f,.68f,1); leftDetail.m_104306_(p,c,l,o,.28f,.32f,.38f,1); rightDetail.m_104306_(p,c,l,o,.28f,.32f,.38f,1); leftRear.m_104306_(p,c,l,o,.20f,.24f,.29f,1); rightRear.m_104306_(p,c,l,o,.20f,.24f,.29f,1); ring.m_104306_(p,c,l,o,.42f,.46f,.52f,1); }
    /**
     * Only the left half of the centre is drawn here; renderBlue draws the right half.
     */
    public void renderRed(PoseStack p, VertexConsumer c, int l, int o, float a) { redCore.m_104306_(p,c,l,o,1,.04f,.04f,a); }
    public void renderBlue(PoseStack p, VertexConsumer c, int l, int o, float a) { blueCore.m_104306_(p,c,l,o,.04f,.30f,1,a); }
    /**
     * Both cores get the red tint, so the whole centre reads as red rather than half red and half
     * blue.
     */
    public void renderFullRed(PoseStack p, VertexConsumer c, int l, int o, float a) { redCore.m_104306_(p,c,l,o,1,.04f,.04f,a); blueCore.m_104306_(p,c,l,o,1,.04f,.04f,a); }
    public void renderFullBlue(PoseStack p, VertexConsumer c, int l, int o, float a) { redCore.m_104306_(p,c,l,o,.04f,.30f,1,a); blueCore.m_104306_(p,c,l,o,.04f,.30f,1,a); }
    /**
     * Empty, so the model takes nothing from the player's pose; PymBeltLayer places it by applying
     * the body part's transform.
     */
    @Override public void m_6973_(AbstractClientPlayer e, float a, float b, float c, float d, float f) {}
    /**
     * Draws the whole tree in a single tint; PymBeltLayer draws through the group methods instead.
     */
    @Override public void m_7695_(PoseStack p, VertexConsumer c, int l, int o, float r, float g, float b, float a) { root.m_104306_(p,c,l,o,r,g,b,a); }
}
