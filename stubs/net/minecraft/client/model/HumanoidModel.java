// Stand-in for Minecraft 1.20.1: the biped model (head, hat, body, arms, legs).
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final float DEG = (float) Math.PI / 180.0F;

    /** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    /** crouching */
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    /** createMesh: the biped parts, grown by the deformation and moved down by yOffset. */
    public static MeshDefinition m_170681_(CubeDeformation grow, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow),
                PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow.extend(0.5F)),
                PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, grow),
                PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3, -2, -2, 4, 12, 4, grow),
                PartPose.m_171419_(-5, 2 + yOffset, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1, -2, -2, 4, 12, 4, grow),
                PartPose.m_171419_(5, 2 + yOffset, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 12, 4, grow),
                PartPose.m_171419_(-1.9F, 12 + yOffset, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2, 0, -2, 4, 12, 4, grow),
                PartPose.m_171419_(1.9F, 12 + yOffset, 0));
        return mesh;
    }

    protected Iterable<ModelPart> headParts() {
        return List.of(f_102808_);
    }

    protected Iterable<ModelPart> bodyParts() {
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    /** setAllVisible */
    public void m_8009_(boolean visible) {
        for (ModelPart part : headParts()) part.f_104207_ = visible;
        for (ModelPart part : bodyParts()) part.f_104207_ = visible;
    }

    /** setupAnim: head follows the look, limbs swing with the walk, arms bob with age, crouch bends the body. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The entity argument is unused here, whereas the real setupAnim also reads it for
        // swimming, elytra flight and item use, and applies arm poses, riding and the attack
        // swing, none of which this stub poses.
        f_102808_.f_104204_ = netHeadYaw * DEG;
        f_102808_.f_104203_ = headPitch * DEG;
        f_102808_.f_104205_ = 0;
        f_102810_.f_104204_ = 0;
        f_102811_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * limbSwingAmount;
        f_102812_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_102811_.f_104204_ = 0; f_102812_.f_104204_ = 0;
        f_102813_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount;
        f_102813_.f_104204_ = 0; f_102814_.f_104204_ = 0; f_102813_.f_104205_ = 0; f_102814_.f_104205_ = 0;
        if (f_102817_) {
            f_102810_.f_104203_ = 0.5F;
            f_102811_.f_104203_ += 0.4F; f_102812_.f_104203_ += 0.4F;
            f_102813_.f_104202_ = 4.0F; f_102814_.f_104202_ = 4.0F;
            f_102813_.f_104201_ = 12.2F; f_102814_.f_104201_ = 12.2F;
            f_102808_.f_104201_ = 4.2F; f_102810_.f_104201_ = 3.2F;
            f_102811_.f_104201_ = 5.2F; f_102812_.f_104201_ = 5.2F;
        } else {
            f_102810_.f_104203_ = 0;
            f_102813_.f_104202_ = 0; f_102814_.f_104202_ = 0;
            f_102813_.f_104201_ = 12.0F; f_102814_.f_104201_ = 12.0F;
            f_102808_.f_104201_ = 0; f_102810_.f_104201_ = 0;
            f_102811_.f_104201_ = 2.0F; f_102812_.f_104201_ = 2.0F;
        }
        // Idle breathing of the arms.
        float bob = (float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        f_102811_.f_104205_ = bob; f_102812_.f_104205_ = -bob;
        float swing = (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
        f_102811_.f_104203_ += swing; f_102812_.f_104203_ -= swing;
        f_102809_.m_104315_(f_102808_);
    }

    /** copyPropertiesTo: the other model takes this one's crouch and part poses. */
    public void m_102872_(HumanoidModel<T> other) {
        // Only crouching and the seven part poses carry over; the real method also copies arm
        // poses, attack time, riding and the young flag.
        other.f_102817_ = f_102817_;
        other.f_102808_.m_104315_(f_102808_);
        other.f_102809_.m_104315_(f_102809_);
        other.f_102810_.m_104315_(f_102810_);
        other.f_102811_.m_104315_(f_102811_);
        other.f_102812_.m_104315_(f_102812_);
        other.f_102813_.m_104315_(f_102813_);
        other.f_102814_.m_104315_(f_102814_);
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay,
                        float r, float g, float b, float a) {
        // Parts always draw at full size; the real model's ageable base scales the head and body
        // apart for young entities, and this stub has no such flag.
        for (ModelPart part : headParts()) part.m_104306_(pose, consumer, packedLight, packedOverlay, r, g, b, a);
        for (ModelPart part : bodyParts()) part.m_104306_(pose, consumer, packedLight, packedOverlay, r, g, b, a);
    }
}
