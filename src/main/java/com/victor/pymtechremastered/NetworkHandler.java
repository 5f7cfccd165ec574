/*
 * Owns the mod's single network channel and the helpers that send its packets from the server.
 * register assigns message ids in call order and must run before anything is sent. The sync
 * methods then take a snapshot of values from PymEvents, put it in a packet and route it either to
 * one player or to the entity plus everyone tracking it.
 */
package com.victor.pymtechremastered;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {

    private static final String VERSION = "3";
    /**
     * Both acceptance predicates compare the peer's version with equals, so a peer announcing any
     * other string is refused, and changing a packet's format should go with a new VERSION.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("pymremastered", "main"),
            () -> VERSION, VERSION::equals, VERSION::equals);

    /**
     * Counter shared by all registrations, and its value after register has run is 5.
     */
    private static int id = 0;

    private NetworkHandler() {}

    public static void register() {
        // Ids 0 to 4 follow the order of these calls, which must be identical on client and server
        // for packets to decode as the right class.
        CHANNEL.registerMessage(id++, ControlPacket.class,
                ControlPacket::encode, ControlPacket::decode, ControlPacket::handle);
        CHANNEL.registerMessage(id++, StatePacket.class,
                StatePacket::encode, StatePacket::decode, StatePacket::handle);
        CHANNEL.registerMessage(id++, EntityScalePacket.class,
                EntityScalePacket::encode, EntityScalePacket::decode, EntityScalePacket::handle);
        CHANNEL.registerMessage(id++, ResizeTransitionPacket.class,
                ResizeTransitionPacket::encode, ResizeTransitionPacket::decode,
                ResizeTransitionPacket::handle);
        CHANNEL.registerMessage(id++, AntStatusPacket.class,
                AntStatusPacket::encode, AntStatusPacket::decode, AntStatusPacket::handle);
    }

    /** Sends the player's scale and charges to the player themselves. */
    public static void syncPlayerState(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new StatePacket(PymEvents.getScale(player), PymEvents.getRedCharge(player),
                        PymEvents.getBlueCharge(player)));
    }

    /** Starts the client resize effect for the entity itself and players tracking it. */
    public static void beginResizeFx(Entity entity, float from, float to, int duration) {
        // The final flag is to < from, so a change from 1.0 to 0.5 sends true, while 0.5 to 1.0,
        // or equal values, send false.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new ResizeTransitionPacket(entity.m_19879_(), from, to, duration,
                        to < from));
    }

    /** Broadcasts an entity's scale to the entity itself and players tracking it. */
    public static void syncEntityScale(Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                new EntityScalePacket(entity.m_19879_(), PymEvents.getScale(entity)));
    }

    /** Sends the ant status to the player. */
    public static void syncAntStatus(ServerPlayer player, boolean active, int temporary,
                                     int bonded, Map<Integer, Boolean> states) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new AntStatusPacket(active, temporary, bonded, states));
    }

    /** Sends an entity's scale to one player only. */
    public static void syncEntityScaleTo(ServerPlayer player, Entity entity) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new EntityScalePacket(entity.m_19879_(), PymEvents.getScale(entity)));
    }
}
