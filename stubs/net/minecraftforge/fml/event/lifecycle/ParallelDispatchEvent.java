// Stand-in for Forge 47: a setup event whose enqueued work runs later on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private record Work(Runnable task, CompletableFuture<Void> done) {}

    private final List<Work> queue = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        queue.add(new Work(work, done));
        return done;
    }

    /** Host-facing: runs the queued work in order, as the loader does after the event. */
    public void runEnqueuedWork() {
        while (!queue.isEmpty()) {
            Work work = queue.remove(0);
            try {
                work.task().run();
                work.done().complete(null);
            } catch (RuntimeException e) {
                work.done().completeExceptionally(e);
                throw e;
            }
        }
    }
}
