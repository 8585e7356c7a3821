package app.cache2;

import app.util.Utils2;

/**
 * One cached remote file. cachedValue, timestampMillis and stale change as loads run.
 */
public final class CacheEntry {

    public final String url;
    public final boolean validateJson;
    public final String name;
    public final int maxAgeSeconds;
    public final String fallbackAsset;
    public final boolean refreshable;
    public String cachedValue;
    public final String prefsKey;
    public long timestampMillis;
    public boolean stale;

    /**
     * Defaults to refreshable, with no timestamp and not stale.
     */
    public CacheEntry(String str, boolean z, String str2, int i, String str3) {
        this(str, z, str2, i, str3, true, 0L, false);
    }

    public final boolean hasName() {
        String str = this.name;
        return (str == null || str.length() == 0) ? false : true;
    }

    public final boolean hasUrl() {
        String str = this.url;
        return (str == null || str.length() == 0) ? false : true;
    }

    public CacheEntry(String url, boolean validateJson, String name, int i, String str3, boolean refreshable, long j, boolean stale) {
        this.url = url;
        this.validateJson = validateJson;
        this.name = name;
        this.maxAgeSeconds = i;
        this.fallbackAsset = str3;
        this.refreshable = refreshable;
        this.timestampMillis = j;
        this.stale = stale;
        // Preferences key for the last successful write, built from the name, so entries with the
        // same name share it.
        this.prefsKey = Utils2.concatTwo("Didomi_CacheDate_", name);
    }
}
