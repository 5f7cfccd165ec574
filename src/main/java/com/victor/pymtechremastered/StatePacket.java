/*
 * Sends one scale value and two charge counts and applies them through ClientState.applyState in a
 * queued task.
 */
package com.victor.pymtechremastered;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record StatePacket(float scale, int redCharge, int blueCharge) {
    public static void encode(StatePacket message, FriendlyByteBuf buffer) {
        // Write order scale, redCharge, blueCharge must match decode, whose reads run left to
        // right in constructor argument order.
        buffer.writeFloat(message.scale);
        buffer.m_130130_(message.redCharge);
        buffer.m_130130_(message.blueCharge);
    }

    public static StatePacket decode(FriendlyByteBuf buffer) {
        return new StatePacket(buffer.readFloat(), buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(StatePacket message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientState.applyState(message.scale, message.redCharge,
                message.blueCharge));
        context.get().setPacketHandled(true);
    }
}
