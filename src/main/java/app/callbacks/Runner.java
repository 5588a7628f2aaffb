package app.callbacks;

/**
 * Executes a task and returns its result.
 */
public interface Runner {

    /**
     * A unit of work whose result type T is also what execute returns.
     */
    interface Task<T> {
        T call();
    }

    <T> T execute(Task<T> task);
}
