/*
 * Runs the background half of a scheduled refresh: marks the entry stale, then downloads and
 * rewrites the cache file through CacheManager.updateCacheFile.
 */
package app.cache2;

import java.util.Objects;

public final class CacheRefreshTask implements Runnable {

    public final CacheManager cacheManager;
    public final CacheEntry entry;
    public final String path;
    public final long time;

    @Override
    public final void run() {
        CacheManager manager = this.cacheManager;
        CacheEntry cacheEntry = this.entry;
        String path = this.path;
        long time = this.time;
        Objects.requireNonNull(manager);
        // Setting stale first makes updateCacheFile wait for connectivity, and makes a failed
        // download skip scheduleRefresh, so refreshes do not loop.
        cacheEntry.stale = true;
        manager.updateCacheFile(path, cacheEntry, time);
    }

    public CacheRefreshTask(CacheManager cacheManager, CacheEntry cacheEntry, String path, long time) {
        this.cacheManager = cacheManager;
        this.entry = cacheEntry;
        this.path = path;
        this.time = time;
    }
}
