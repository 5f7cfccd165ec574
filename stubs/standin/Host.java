// Stand-in host: the game's part — loads the mod, opens one world with a player, ticks, and plays the player's actions.
package standin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Host {
    /** The package the host scans for the mod's classes, as FML scans the mod's jar. */
    public static final String MOD_PACKAGE = "com.victor.pymtechremastered";

    public static IEventBus modBus;
    public static Minecraft client;
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static ClientLevel clientLevel;
    public static LocalPlayer localPlayer;

    private Host() {}

    /** Loads the mod once per run, as single-player does: client and server in one process. */
    public static synchronized void load() throws ReflectiveOperationException {
        if (modBus != null) return;
        modBus = new EventBus();
        FMLJavaModLoadingContext.setModEventBus(modBus);
        client = new Minecraft(null, null);
        Vanilla.register();
        List<String> names = Resources.classes(MOD_PACKAGE);
        for (String name : names) {
            Class<?> c = Class.forName(name);
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        }
        for (String name : names) {
            Class<?> c = Class.forName(name);
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !List.of(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) modBus.post(new RegisterEvent(registry));
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueuedWork();
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueuedWork();
        client.registerClientContent(modBus);
    }

    /** A new world with one player of the given skin ("default" or "slim"), who joins it. */
    public static ServerPlayer newWorld(String skin) throws ReflectiveOperationException {
        load();
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        level = server.overworld();
        player = new ServerPlayer(server, level);
        server.m_6846_().add(player);
        level.m_7967_(player);
        clientLevel = new ClientLevel(level);
        localPlayer = new LocalPlayer(clientLevel, player, skin);
        clientLevel.setLocalPlayer(localPlayer);
        client.f_91073_ = clientLevel;
        client.f_91074_ = localPlayer;
        client.f_91080_ = null;
        client.f_91077_ = null;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Server ticks; after each, the open menu's data values go to the client's menu. */
    public static void tickServer(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            AbstractContainerMenu open = player.f_36096_;
            AbstractContainerMenu shown = localPlayer.f_36096_;
            if (open != null && shown != null) {
                for (int d = 0; d < open.dataSlots().size(); d++) {
                    for (int k = 0; k < open.dataSlots().get(d).m_6499_(); k++) {
                        shown.dataSlots().get(d).m_8050_(k, open.dataSlots().get(d).m_6413_(k));
                    }
                }
            }
        }
    }

    /** Client ticks: ClientTickEvent and the display ticks of the blocks. */
    public static void tickClient(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
            clientLevel.animateTick(RANDOM);
        }
    }

    private static final net.minecraft.util.RandomSource RANDOM = net.minecraft.util.RandomSource.m_216327_();
}
