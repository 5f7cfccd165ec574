// The start: does the host's part on the stand-in — loads the mod, opens a world with a player,
// runs a few ticks and prints what the mod registered.
package example;

import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import standin.Host;

public final class Example {
    public static void main(String[] args) throws Exception {
        Host.newWorld("default");
        Host.tickServer(20);
        Host.tickClient(20);
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) {
            System.out.println(registry.getRegistryName() + ":");
            registry.getKeys().stream().filter(id -> id.m_135827_().equals("pymremastered"))
                    .forEach(id -> System.out.println("  " + id));
        }
        System.out.println("game time " + Host.level.m_46467_() + ", player health " + Host.player.m_21223_());
    }
}
