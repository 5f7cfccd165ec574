// Stand-in for Forge 47: opens a menu on the server and its screen on the client, with the block position as extra data.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private static int containerCounter;

    private NetworkHooks() {}

    /**
     * Forge closes the player's current menu first, takes the id from the player's own counter and
     * posts PlayerContainerEvent.Open, but this stub shares one counter across all players and
     * does none of the rest.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Container ids run 1..100, as the server's counter does.
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(player.m_20148_())) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130064_(pos);
        openOnClient(menu.m_6772_(), id, mc.f_91074_, buf, provider.m_5446_());
    }

    private static <M extends AbstractContainerMenu> void openOnClient(MenuType<M> type, int id, LocalPlayer local,
                                                                      FriendlyByteBuf buf, Component title) {
        M clientMenu = type.create(id, local.m_150109_(), buf);
        local.f_36096_ = clientMenu;
        MenuScreens.open(type, clientMenu, local.m_150109_(), title);
    }
}
