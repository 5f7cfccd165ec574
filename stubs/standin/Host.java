// Stand-in host: the game's part — loads the mod, opens one world with a player, ticks, and plays the player's actions.
package standin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import top.theillusivec4.curios.api.CuriosApi;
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
        CuriosApi.forget(player.m_20148_());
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

    /** Puts each armor piece into its slot. */
    public static void wear(Item... pieces) {
        for (Item piece : pieces) player.m_8061_(((ArmorItem) piece).m_40402_(), new ItemStack(piece));
    }

    /** Equips a Curios slot; false when Curios does not take the item there. */
    public static boolean equip(String slot, ItemStack stack) {
        return CuriosApi.getCuriosInventory(player).resolve().orElseThrow().equip(slot, stack);
    }

    /** Puts the stack into the selected hotbar slot. */
    public static ItemStack hold(ItemStack stack) {
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, stack);
        return stack;
    }

    /** Places the held block item at pos, the player looking along yRot (0 south, 90 west, 180 north, 270 east). */
    public static BlockState placeBlock(BlockPos pos, float yRot) {
        player.m_146922_(yRot);
        ItemStack held = player.m_21205_();
        BlockState state = ((BlockItem) held.m_41720_()).m_40614_()
                .m_5573_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, held, pos));
        level.m_7731_(pos, state, 3);
        if (!player.m_150110_().f_35937_) held.m_41774_(1);
        return state;
    }

    /** The player right-clicks the block at pos. */
    public static InteractionResult useBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D), Direction.UP, pos, false));
    }

    /** Replaces the block at pos with air. */
    public static void breakBlock(BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Saves a block entity as the world save would and loads the data into a new one. */
    public static BlockEntity saveAndLoad(BlockEntity saved) {
        BlockEntity loaded = ((EntityBlock) saved.m_58900_().m_60734_()).m_142194_(saved.m_58899_(), saved.m_58900_());
        loaded.m_142466_(saved.m_187480_());
        return loaded;
    }

    /** Spawns an entity of the type at a place. */
    public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** The player uses the held item. */
    public static InteractionResultHolder<ItemStack> useItem() {
        return player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    /** The player right-clicks an entity with the main hand. */
    public static InteractionResult interact(Entity target) {
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    /** A key press on the client: a click for the key mapping bound to the GLFW key. */
    public static void pressKey(int glfwKey) {
        client.f_91066_.keyMappings.stream().filter(k -> k.getKeyCode() == glfwKey).findFirst().orElseThrow().press();
    }

    /** The player respawns; the client's player is bound to the new one. */
    public static ServerPlayer respawn() {
        player = server.m_6846_().respawn(player, false);
        localPlayer = client.f_91074_;
        return player;
    }

    /** The last message the player was shown, as the player reads it. */
    public static String lastMessage() {
        List<Component> messages = player.messages();
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }

    private static final net.minecraft.util.RandomSource RANDOM = net.minecraft.util.RandomSource.m_216327_();

    /** The player shift-clicks a slot of the open menu (vanilla QUICK_MOVE: quickMoveStack while the slot keeps that item). */
    public static void shiftClick(int slot) {
        AbstractContainerMenu menu = player.f_36096_;
        for (ItemStack moved = menu.m_7648_(player, slot); !moved.m_41619_() && menu.f_38839_.get(slot).m_7993_().m_150930_(moved.m_41720_()); ) moved = menu.m_7648_(player, slot);
    }
}
