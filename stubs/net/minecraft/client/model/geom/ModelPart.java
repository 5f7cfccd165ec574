// Stand-in for Minecraft 1.20.1: a baked, named model part with its cubes, pose and children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

public final class ModelPart {
    /** x, y, z offset in pixels */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot in radians */
    public float f_104203_, f_104204_, f_104205_;
    /** visible: a hidden part draws neither itself nor its children. */
    public boolean f_104207_ = true;
    private final String name;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, List<Cube> cubes, Map<String, ModelPart> children) {
        this.name = name;
        this.cubes = cubes;
        this.children = children;
    }

    /** Host-facing: the name the part was added under ("root" for a layer's root). */
    public String name() { return name; }

    /** Host-facing: the part's own boxes, in pixels, grown by their deformation. */
    public List<Cube> cubes() { return cubes; }

    /** Host-facing: the children by name, in the order they were added. */
    public Map<String, ModelPart> children() { return children; }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Sets offset and rotation from a pose. */
    public void setPose(PartPose pose) {
        f_104200_ = pose.x; f_104201_ = pose.y; f_104202_ = pose.z;
        f_104203_ = pose.xRot; f_104204_ = pose.yRot; f_104205_ = pose.zRot;
    }

    /** copyFrom: offset and rotation (not visibility). */
    public void m_104315_(ModelPart other) {
        f_104200_ = other.f_104200_; f_104201_ = other.f_104201_; f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
    }

    /** translateAndRotate: offset in blocks (pixels / 16), then Z, Y, X rotation. */
    public void m_104299_(PoseStack pose) {
        pose.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** render in white */
    public void m_104301_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay) {
        m_104306_(pose, consumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** render with a colour: records this part (if it has cubes) and then its children. */
    public void m_104306_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay,
                          float r, float g, float b, float a) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        pose.m_85836_();
        m_104299_(pose);
        if (!cubes.isEmpty()) consumer.drawPart(name, pose.last().pose(), packedLight, packedOverlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(pose, consumer, packedLight, packedOverlay, r, g, b, a);
        pose.m_85849_();
    }

    /** One box: corners in pixels, texture offset, mirroring and the texture size the offset refers to. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                       int texU, int texV, boolean mirror, int textureWidth, int textureHeight) {}
}
