/*
 * Carries an entity id and a scale to the client, written and read in the same order. The handler
 * queues its work, looks the entity up in the client level, stores the scale and refreshes the
 * entity's dimensions. With no level loaded or an unknown id the packet is marked handled and has
 * no effect.
 */
package com.victor.pymtechremastered;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public record EntityScalePacket(int entityId, float scale) {
    public static void encode(EntityScalePacket p, FriendlyByteBuf b) {
        b.m_130130_(p.entityId);
        b.writeFloat(p.scale);
    }

    public static EntityScalePacket decode(FriendlyByteBuf b) {
        return new EntityScalePacket(b.m_130242_(), b.readFloat());
    }

    public static void handle(EntityScalePacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ == null) return;
            Entity entity = mc.f_91073_.m_6815_(p.entityId);
            if (entity != null) {
                PymEvents.setScale(entity, p.scale);
                entity.m_6210_();
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
