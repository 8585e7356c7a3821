package visitors;

/**
 * An interface for [Runnable]s that throw an [Exception].
 */
@FunctionalInterface
public interface ThrowingRunnable<E extends Exception> {
    /**
     * Lets callers pass along the checked exception E instead of wrapping it.
     */
    void call() throws E;
}
