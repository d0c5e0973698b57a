// Stand-in for Play services' Task: the outcome of the location settings check and the listeners
// waiting for it.
package task;

import android.content.Intent;

import java.util.ArrayDeque;

public final class TaskResult {
    public final Listeners listeners = new Listeners();
    public final Object lock = new Object();
    public boolean complete;
    /** Whether the location settings are satisfied. */
    public boolean satisfied;
    /** What resolves unsatisfied settings. */
    public Intent resolution;

    public static final class Listeners {
        private final ArrayDeque<CompletionListener> queue = new ArrayDeque<>();

        /**
         * Only queues, even after completion, unlike Play services' Task.
         */
        public synchronized void add(CompletionListener listener) {
            queue.add(listener);
        }

        /** Hands the finished task to each waiting listener once. */
        public void flush(TaskResult task) {
            CompletionListener listener;
            while ((listener = poll()) != null) {
                listener.deliver(task);
            }
        }

        private synchronized CompletionListener poll() {
            return queue.poll();
        }
    }
}
