// Stand-in for Minecraft 1.20.1: hands out a buffer per render type; BufferSource records what goes into them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Host-facing: records every part drawn through it, in order. */
    class BufferSource implements MultiBufferSource {
        private final List<Part> parts = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return (name, pose, light, overlay, r, g, b, a) ->
                    parts.add(new Part(type, name, new Matrix4f(pose), light, overlay, r, g, b, a));
        }

        public List<Part> parts() {
            return Collections.unmodifiableList(parts);
        }
    }

    /** One drawn part: render type (with texture), part name, pose matrix, packed light and overlay, colour. */
    record Part(RenderType type, String name, Matrix4f pose, int packedLight, int packedOverlay,
                float r, float g, float b, float a) {}
}
