// Stand-in for Google Play services Tasks (play-services-tasks): completed tasks only.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(final T result) {
        return new Task<T>() {
            @Override public boolean isComplete() { return true; }
            @Override public boolean isSuccessful() { return true; }
            @Override public boolean isCanceled() { return false; }
            @Override public T getResult() { return result; }
            @Override public Exception getException() { return null; }
        };
    }

    public static <T> Task<T> forException(final Exception e) {
        return new Task<T>() {
            @Override public boolean isComplete() { return true; }
            @Override public boolean isSuccessful() { return false; }
            @Override public boolean isCanceled() { return false; }
            // Throws a plain RuntimeException, where the library throws RuntimeExecutionException
            // wrapping the cause.
            @Override public T getResult() { throw new RuntimeException(e); }
            @Override public Exception getException() { return e; }
        };
    }
}
