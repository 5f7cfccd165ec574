// Stand-in for Minecraft 1.20.1: the registered model layers, baked on request.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();

    /** Host-facing: the map RegisterLayerDefinitions fills. */
    public Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions() {
        return definitions;
    }

    /** bakeLayer: a new part tree each call. */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        Supplier<LayerDefinition> definition = definitions.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.get().m_171564_();
    }
}
