/*
 * Holds the settings and changing state of one cached remote file: its URL, cache file name,
 * maximum age, optional bundled asset fallback and last downloaded content. CacheManager reads the
 * final fields to choose how to load it, and writes cachedValue, stale and timestampMillis as
 * loads and refreshes run.
 */
package app.cache2;

import app.util.Utils2;

public final class CacheEntry {

    public final String url;
    public final boolean validateJson;
    public final String name;
    public final int maxAgeSeconds;
    public final String fallbackAsset;
    public final boolean refreshable;
    public String cachedValue;
    public final String prefsKey;
    /**
     * CacheManager.remainingTtl treats this as a time budget in milliseconds counted from the
     * request start, and zero means no budget.
     */
    public long timestampMillis;
    /**
     * When set, loadContent waits for connectivity with no timeout, and a failed load does not
     * schedule another refresh.
     */
    public boolean stale;

    public CacheEntry(String url, boolean validateJson, String name, int maxAgeSeconds, String fallbackAsset) {
        this(url, validateJson, name, maxAgeSeconds, fallbackAsset, true, 0L, false);
    }

    public final boolean hasName() {
        return (this.name == null || this.name.length() == 0) ? false : true;
    }

    public final boolean hasUrl() {
        return (this.url == null || this.url.length() == 0) ? false : true;
    }

    public CacheEntry(String url, boolean validateJson, String name, int maxAgeSeconds, String fallbackAsset, boolean refreshable, long timestampMillis, boolean stale) {
        this.url = url;
        this.validateJson = validateJson;
        this.name = name;
        this.maxAgeSeconds = maxAgeSeconds;
        this.fallbackAsset = fallbackAsset;
        this.refreshable = refreshable;
        this.timestampMillis = timestampMillis;
        this.stale = stale;
        // This is the SharedPreferences key under which the time of the last cache file write is
        // stored.
        this.prefsKey = Utils2.concatTwo("Didomi_CacheDate_", name);
    }
}
