/*
 * A lazily created, double-checked singleton that owns the shared thread pool used to run SDK
 * setup off the calling thread.
 */
package consent.ui;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static volatile TaskExecutor instance;
    public static final Object lock = new Object();
    public ThreadPoolExecutor executor;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public TaskExecutor() {
        // The work queue is unbounded, so the pool never grows past its one core thread. Tasks
        // therefore run one at a time, in the order they were submitted.
        this.executor = new ThreadPoolExecutor(1, 2, 30, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());
    }
}
