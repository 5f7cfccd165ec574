/*
 * Mod entry point: its constructor hooks seven registers onto the mod event bus, sets up
 * networking and puts two handler classes on the global Forge bus. During common setup it reaches
 * into Palladium by reflection, when present, and adds each Pym armor item to that mod's
 * layer-hiding list, so Palladium is never needed at compile time.
 */
package com.victor.pymtechremastered;

import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(PymTechRemastered.MODID)
public class PymTechRemastered {
    public static final String MODID = "pymremastered";

    public PymTechRemastered() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.REGISTER.register(bus);
        ModBlockEntities.REGISTER.register(bus);
        ModMenus.REGISTER.register(bus);
        ModCreativeTabs.REGISTER.register(bus);
        ModItems.REGISTER.register(bus);
        ModEntities.REGISTER.register(bus);
        ModSounds.REGISTER.register(bus);
        bus.addListener(this::commonSetup);
        NetworkHandler.register();
        MinecraftForge.EVENT_BUS.register(PymEvents.class);
        MinecraftForge.EVENT_BUS.register(AntNetwork.class);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // When Palladium is present, register the Pym armor items in its
        // HIDES_LAYER list, looked up by reflection.
        event.enqueueWork(this::registerPalladiumHiddenLayers);
    }

    @SuppressWarnings("unchecked")
    private void registerPalladiumHiddenLayers() {
        try {
            Class<?> bodyPart = Class.forName("net.threetag.palladium.entity.BodyPart");
            // get(null) reads a static field; if the field were not static, the resulting
            // exception falls into the logging catch below.
            Object value = bodyPart.getField("HIDES_LAYER").get(null);
            // Anything other than a List leaves the integration silently off.
            if (!(value instanceof List<?> raw)) return;
            // The unchecked cast lets items be added; a list that rejects additions throws and is
            // logged below.
            var hidesLayer = (List<Object>) raw;
            ModItems.REGISTER.getEntries().forEach(item -> {
                // The contains check keeps an item from being added twice if this runs again.
                if (item.get() instanceof PymArmorItem && !hidesLayer.contains(item.get())) {
                    hidesLayer.add(item.get());
                }
            });
        } catch (ClassNotFoundException ignored) {
            // Palladium is absent.
        } catch (ReflectiveOperationException | RuntimeException exception) {
            // The optional integration failed; log and continue.
            System.err.println("[PymTech Remastered] Could not register Palladium skin-layer hiding: " + exception);
        }
    }
}
