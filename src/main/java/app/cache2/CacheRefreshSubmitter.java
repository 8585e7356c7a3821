/*
 * Runs the deferred step of a cache refresh: when called, it submits a CacheRefreshTask with the
 * same manager, entry, path and time to the shared TaskExecutor's executor, so the download runs
 * off the calling thread. CacheManager.scheduleRefresh passes it to the SDK's runWhenReady.
 */
package app.cache2;

import java.util.Objects;

import consent.ui.TaskExecutor;
import visitors.ThrowingRunnable;

public final class CacheRefreshSubmitter implements ThrowingRunnable {

    public final CacheManager cacheManager;
    public final CacheEntry entry;
    public final String path;
    public final long time;

    @Override
    public final void call() {
        CacheManager cacheManager = this.cacheManager;
        CacheEntry cacheEntry = this.entry;
        String path = this.path;
        long time = this.time;
        // Throws NullPointerException before anything is queued.
        Objects.requireNonNull(cacheManager);
        TaskExecutor executor = TaskExecutor.getInstance();
        CacheRefreshTask task = new CacheRefreshTask(cacheManager, cacheEntry, path, time);
        executor.executor.execute(task);
    }

    public CacheRefreshSubmitter(CacheManager cacheManager, CacheEntry cacheEntry, String path, long time) {
        this.cacheManager = cacheManager;
        this.entry = cacheEntry;
        this.path = path;
        this.time = time;
    }
}
