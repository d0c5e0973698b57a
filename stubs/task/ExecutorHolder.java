// Stand-in for Play services' TaskExecutors.MAIN_THREAD.
package task;

public final class ExecutorHolder {
    public static final TaskExecutor executor = new TaskExecutor();
}
