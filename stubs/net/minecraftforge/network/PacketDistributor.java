// Stand-in for Forge 47: who a server-to-client message goes to.
package net.minecraftforge.network;

import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    /** The one player supplied. */
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>((player, local) -> player.m_20148_().equals(local));
    /** Players tracking the entity, and the entity itself; in single player the local player tracks everything. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>((entity, local) -> true);

    private final BiPredicate<T, UUID> reaches;

    private PacketDistributor(BiPredicate<T, UUID> reaches) {
        this.reaches = reaches;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(local -> reaches.test(input.get(), local));
    }

    public static final class PacketTarget {
        private final Predicate<UUID> reaches;

        private PacketTarget(Predicate<UUID> reaches) {
            this.reaches = reaches;
        }

        /** Host-facing: whether the message reaches the client player with this UUID. */
        public boolean reaches(UUID localPlayer) {
            return reaches.test(localPlayer);
        }
    }
}
