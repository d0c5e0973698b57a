// Stand-in for Play services' completion listener: hands the finished task to the listener on its
// executor.
package task;

import callback.SettingsResultListener;

public final class CompletionListener {
    private final TaskExecutor executor;
    private final SettingsResultListener listener;

    public CompletionListener(TaskExecutor executor, SettingsResultListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void deliver(final TaskResult task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
