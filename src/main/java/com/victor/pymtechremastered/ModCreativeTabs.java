/*
 * Registers one creative-mode tab, pymremastered:main, through a deferred register and fills it
 * with every item that ModItems registers. The tab is built only when the register fires. Each
 * item is looked up through its RegistryObject inside lambdas, so nothing touches ModItems'
 * entries before their registry has been populated.
 */
package com.victor.pymtechremastered;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    /**
     * Uses the same "pymremastered" namespace as the other registers, so the entry below gets the
     * id pymremastered:main, and it only exists once this register has been attached to the mod
     * event bus.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTER =
            DeferredRegister.create(Registries.f_279569_, "pymremastered");

    /**
     * The builder lambda is the deferred supplier, so the builder calls run at registration time
     * rather than when this class loads.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = REGISTER.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("tab.pymremastered"))
                    .m_257737_(() -> ModItems.CLASSIC_HELMET.get().m_7968_())
                    .m_257501_((params, output) -> {
                        // The output receives 33 items in this fixed order, which covers every
                        // entry of ModItems; params is not read, and an item added to ModItems is
                        // missing from this tab until a matching call is added here.
                        output.m_246326_(ModItems.CLASSIC_HELMET.get());
                        output.m_246326_(ModItems.CLASSIC_CHESTPLATE.get());
                        output.m_246326_(ModItems.CLASSIC_LEGGINGS.get());
                        output.m_246326_(ModItems.CLASSIC_BOOTS.get());
                        output.m_246326_(ModItems.ANT_MAN_HELMET.get());
                        output.m_246326_(ModItems.ANT_MAN_CHESTPLATE.get());
                        output.m_246326_(ModItems.ANT_MAN_LEGGINGS.get());
                        output.m_246326_(ModItems.ANT_MAN_BOOTS.get());
                        output.m_246326_(ModItems.ANT_MAN_2_HELMET.get());
                        output.m_246326_(ModItems.ANT_MAN_2_CHESTPLATE.get());
                        output.m_246326_(ModItems.ANT_MAN_2_LEGGINGS.get());
                        output.m_246326_(ModItems.ANT_MAN_2_BOOTS.get());
                        output.m_246326_(ModItems.ANT_MAN_3_HELMET.get());
                        output.m_246326_(ModItems.ANT_MAN_3_CHESTPLATE.get());
                        output.m_246326_(ModItems.ANT_MAN_3_LEGGINGS.get());
                        output.m_246326_(ModItems.ANT_MAN_3_BOOTS.get());
                        output.m_246326_(ModItems.WASP_HELMET.get());
                        output.m_246326_(ModItems.WASP_CHESTPLATE.get());
                        output.m_246326_(ModItems.WASP_LEGGINGS.get());
                        output.m_246326_(ModItems.WASP_BOOTS.get());
                        output.m_246326_(ModItems.REGULATOR_BELT.get());
                        output.m_246326_(ModItems.REGULATOR.get());
                        output.m_246326_(ModItems.PYM_COMPOUND.get());
                        output.m_246326_(ModItems.SHRINK_PARTICLE.get());
                        output.m_246326_(ModItems.GROW_PARTICLE.get());
                        output.m_246326_(ModItems.EMPTY_PYM_CAPSULE.get());
                        output.m_246326_(ModItems.SHRINK_PARTICLES.get());
                        output.m_246326_(ModItems.GROW_PARTICLES.get());
                        output.m_246326_(ModItems.SHRINK_DISC.get());
                        output.m_246326_(ModItems.GROW_DISC.get());
                        output.m_246326_(ModItems.PYM_SYNTHESIZER_ITEM.get());
                        output.m_246326_(ModItems.PYM_STABILIZER_ITEM.get());
                        output.m_246326_(ModItems.PYM_ENCAPSULATOR_ITEM.get());
                    })
                    .m_257652_());
}
