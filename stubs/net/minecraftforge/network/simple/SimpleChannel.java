// Stand-in for Forge 47: a channel of indexed messages; a message is encoded, decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Codec<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    /** Both sides run the same build, so the connection holds when each side accepts this version. */
    private final boolean versionsAccepted;
    private final Map<Integer, Codec<?>> byIndex = new TreeMap<>();
    /** Host-facing: the messages that reached the client, oldest first. */
    public final List<Object> toClient = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepted,
                         Predicate<String> serverAccepted) {
        this.name = name;
        // Forge tests each side's predicate against the other side's version when they connect.
        // Here both predicates test this channel's own version once, and a rejected version makes
        // every send quietly do nothing.
        this.versionsAccepted = clientAccepted.test(version) && serverAccepted.test(version);
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        for (Codec<?> codec : byIndex.values()) {
            if (codec.type() == messageType) throw new IllegalArgumentException("Duplicate message type " + messageType.getName());
        }
        byIndex.put(index, new Codec<>(index, messageType, encoder, decoder, messageConsumer));
    }

    /** Host-facing: the message classes by index. */
    public List<Class<?>> messageTypes() {
        List<Class<?>> types = new ArrayList<>();
        for (Codec<?> codec : byIndex.values()) types.add(codec.type());
        return types;
    }

    /** Host-facing. */
    public ResourceLocation getName() {
        return name;
    }

    /** Server to client: delivered to the running client when the target reaches its player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        if (!versionsAccepted || mc == null || mc.f_91074_ == null) return;
        if (!target.reaches(mc.f_91074_.m_20148_())) return;
        toClient.add(message);
        deliver(message, null);
    }

    /** Client to server: handled with the server's player for the local player as sender. */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (!versionsAccepted || mc == null || mc.f_91074_ == null || server == null) return;
        LocalPlayer local = mc.f_91074_;
        ServerPlayer sender = server.m_6846_().m_11259_(local.m_20148_());
        deliver(message, sender);
    }

    /**
     * The message is encoded, decoded and handled on the calling thread before send returns,
     * whereas Forge handles it later on the receiving side.
     */
    private <M> void deliver(M message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        encode(message, buf);
        Codec<?> codec = byIndex.get(buf.m_130242_());
        handle(codec, buf, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void encode(M message, FriendlyByteBuf buf) {
        for (Codec<?> codec : byIndex.values()) {
            if (codec.type() == message.getClass()) {
                buf.m_130130_(codec.index()); // the discriminator; one byte for indexes below 128
                ((Codec<M>) codec).encoder().accept(message, buf);
                return;
            }
        }
        throw new IllegalArgumentException("Unregistered message type " + message.getClass().getName() + " on " + name);
    }

    private static <M> void handle(Codec<M> codec, FriendlyByteBuf buf, ServerPlayer sender) {
        M decoded = codec.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler().accept(decoded, () -> context);
    }
}
