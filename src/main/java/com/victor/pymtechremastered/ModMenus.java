/*
 * Registers one menu type, pymremastered:pym_machine, built from PymMachineMenu.
 */
package com.victor.pymtechremastered;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> REGISTER =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "pymremastered");

    /**
     * IForgeMenuType.create takes a factory that also receives the extra data buffer sent on
     * opening, so PymMachineMenu must offer a matching constructor.
     */
    public static final RegistryObject<MenuType<PymMachineMenu>> PYM_MACHINE =
            REGISTER.register("pym_machine", () -> IForgeMenuType.create(PymMachineMenu::new));
}
