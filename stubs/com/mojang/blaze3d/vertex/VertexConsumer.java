// Stand-in for Minecraft 1.20.1: where geometry goes; here a model part is recorded whole instead of as vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

@FunctionalInterface
public interface VertexConsumer {
    /** Records one drawn part (a model part, or an item) under the given pose matrix. */
    void drawPart(String name, Matrix4f pose, int packedLight, int packedOverlay, float r, float g, float b, float a);
}
