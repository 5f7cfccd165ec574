/*
 * Carries the ant network summary from server to client: the active flag, the recruit and bonded
 * counts, and each bonded ant's stay flag keyed by an integer id. encode and decode must keep one
 * order: flag, two counts, map size, then id and flag pairs. handle queues
 * ClientState.applyAntStatus and marks the packet handled.
 */
package com.victor.pymtechremastered;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record AntStatusPacket(
        boolean networkActive,
        int temporaryCount,
        int bondedCount,
        Map<Integer, Boolean> bondedStates
) {
    public static void encode(AntStatusPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.networkActive);
        buffer.m_130130_(packet.temporaryCount);
        buffer.m_130130_(packet.bondedCount);
        buffer.m_130130_(packet.bondedStates.size());
        packet.bondedStates.forEach((id, stay) -> {
            buffer.m_130130_(id);
            buffer.writeBoolean(stay);
        });
    }

    public static AntStatusPacket decode(FriendlyByteBuf buffer) {
        boolean networkActive = buffer.readBoolean();
        int temporary = buffer.m_130242_();
        int bonded = buffer.m_130242_();
        // The size read here drives the loop, so the pairs must follow exactly as encode wrote
        // them.
        int size = buffer.m_130242_();
        Map<Integer, Boolean> states = new HashMap<>();
        for (int i = 0; i < size; i++) {
            states.put(buffer.m_130242_(), buffer.readBoolean());
        }
        return new AntStatusPacket(networkActive, temporary, bonded, states);
    }

    public static void handle(AntStatusPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        // enqueueWork runs the client update on the main thread, not the network thread.
        contextSupplier.get().enqueueWork(() -> ClientState.applyAntStatus(
                packet.networkActive,
                packet.temporaryCount,
                packet.bondedCount,
                packet.bondedStates
        ));
        contextSupplier.get().setPacketHandled(true);
    }
}
