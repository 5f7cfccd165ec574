// Stand-in for Minecraft 1.20.1: a model part before baking (boxes, pose, named children).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    /** addOrReplaceChild: a replaced part keeps the children it had. */
    public PartDefinition m_171599_(String name, CubeListBuilder builder, PartPose pose) {
        PartDefinition child = new PartDefinition(builder.cubes(), pose);
        PartDefinition old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }

    /** getChild (null when absent) */
    public PartDefinition m_171597_(String name) {
        return children.get(name);
    }

    /**
     * The real bake turns each box into textured polygons, but here a baked box keeps only its
     * corners grown by the deformation (x 0, width 4, grow 0.25 gives -0.25 to 4.25) plus texture
     * offset, mirror and texture size.
     */
    ModelPart bake(String name, int textureWidth, int textureHeight) {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeListBuilder.CubeDefinition c : cubes) {
            baked.add(new ModelPart.Cube(c.x() - c.grow().growX, c.y() - c.grow().growY, c.z() - c.grow().growZ,
                    c.x() + c.width() + c.grow().growX, c.y() + c.height() + c.grow().growY,
                    c.z() + c.depth() + c.grow().growZ, c.texU(), c.texV(), c.mirror(), textureWidth, textureHeight));
        }
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((childName, child) -> bakedChildren.put(childName, child.bake(childName, textureWidth, textureHeight)));
        ModelPart part = new ModelPart(name, List.copyOf(baked), bakedChildren);
        part.setPose(pose);
        return part;
    }
}
