/*
 * Client-only setup on the mod event bus: registers the renderer for the PYM_DISC entity, the
 * screen factory for the PYM_MACHINE menu, and the PymBelt3DModel layer definition. It also adds
 * the emissive and belt render layers to player renderers.
 */
package com.victor.pymtechremastered;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "pymremastered", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEntityEvents {
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.PYM_DISC.get(), ThrownItemRenderer::new);
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Screen registration is queued with enqueueWork so it runs on the main thread. The
        // factory casts each menu to PymMachineMenu.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                ModMenus.PYM_MACHINE.get(),
                (menu, inventory, title) -> new PymMachineScreen((PymMachineMenu) menu, inventory, title)
        ));
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(PymBelt3DModel.LAYER, PymBelt3DModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Adds the emissive and belt layers to every player skin renderer
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            // Skins that have no renderer are skipped.
            if (renderer != null) {
                renderer.m_115326_(new PymEmissiveLayer(renderer));
                renderer.m_115326_(new PymBeltLayer(renderer));
            }
        }
    }
}
