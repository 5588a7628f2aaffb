package tasks;

import java.util.concurrent.Executor;

/**
 * Runs each task on a thread of its own, off the main thread.
 */
public final class TaskRunner implements Executor {
    @Override
    public void execute(Runnable task) {
        new Thread(task, "TaskRunner").start();
    }
}
