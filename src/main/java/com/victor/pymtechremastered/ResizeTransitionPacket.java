/*
 * Carries one entity's size change, from one scale to another over a duration, plus a shrinking
 * flag; the handler passes it to ClientState.beginResize in a queued task.
 */
package com.victor.pymtechremastered;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ResizeTransitionPacket(int entityId, float from, float to, int duration, boolean shrinking) {
    public static void encode(ResizeTransitionPacket message, FriendlyByteBuf buffer) {
        // Field order must match decode exactly: id, from, to, duration, shrinking; the two ints
        // written with m_130130_ are read back with m_130242_.
        buffer.m_130130_(message.entityId);
        buffer.writeFloat(message.from);
        buffer.writeFloat(message.to);
        buffer.m_130130_(message.duration);
        buffer.writeBoolean(message.shrinking);
    }

    public static ResizeTransitionPacket decode(FriendlyByteBuf buffer) {
        return new ResizeTransitionPacket(buffer.m_130242_(), buffer.readFloat(),
                buffer.readFloat(), buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(ResizeTransitionPacket message,
                              Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientState.beginResize(message.entityId, message.from,
                message.to, message.duration, message.shrinking));
        // Marked handled at once; the resize itself runs later in the queued task.
        context.get().setPacketHandled(true);
    }
}
