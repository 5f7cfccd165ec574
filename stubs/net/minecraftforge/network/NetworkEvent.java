// Stand-in for Forge 47: network events; Context is what a message handler gets.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    protected NetworkEvent() {}

    public static class Context {
        private final ServerPlayer sender;

        /** sender: the player who sent the message to the server, null for messages to the client. */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** Runs the work at once (the stand-in has one thread); a failure is logged, as the game does. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            try {
                work.run();
                done.complete(null);
            } catch (RuntimeException e) {
                System.err.println("[Forge stand-in] Error executing network task: " + e);
                e.printStackTrace();
                done.completeExceptionally(e);
            }
            return done;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Only tells the network the message was consumed; nothing else follows from it here. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
