/*
 * Serves the text of a CacheEntry from a fresh download, the cache file on disk or a bundled
 * asset, tried in that order. readCached compares the write time stored in SharedPreferences with
 * maxAgeSeconds, then either downloads at once through updateCacheFile and loadContent or hands
 * the refresh to a background task through scheduleRefresh. loadContent makes a blocking GET
 * through HttpFetcher, whose callbacks fill entry.cachedValue before request returns. When
 * offline, it can register with NetworkReceiver and block on lock until onBackOnline calls
 * notifyAll. Retries and background refreshes reuse the same entry object, so its cachedValue and
 * stale fields are shared with executor threads.
 */
package app.cache2;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import consent.ui.AppLog;
import consent.ui.ConsentSdk;

public class CacheManager implements NetworkListener {

    public SharedPreferences preferences;
    public AssetManager assets;
    public String directory;
    public NetworkReceiver network;
    public HttpFetcher fetcher;
    /**
     * One monitor serves two purposes: it guards listener registration, and it is the object
     * waited on and notified for the offline handshake with onBackOnline.
     */
    public final Object lock = new Object();
    /**
     * This is the pause between download retries in onFailure, and also the margin isStale
     * requires when accountBuffer is set.
     */
    private static final long REFRESH_POLLING_INTERVAL_MILLIS = 5000;

    public CacheManager(SharedPreferences preferences, AssetManager assets, String directory, NetworkReceiver network, HttpFetcher fetcher) {
        this.preferences = preferences;
        this.assets = assets;
        this.directory = directory;
        this.network = network;
        this.fetcher = fetcher;
    }

    /**
     * For example, directory "/data/cache" and name "vendors.json" give
     * "/data/cache/vendors.json".
     */
    public final String cachePath(CacheEntry entry) {
        return this.directory + File.separator + entry.name;
    }

    /**
     * Returns null for an entry without a name even if a file exists at path, so unnamed entries
     * never read from disk.
     */
    public static File existingFile(String path, CacheEntry entry) {
        if (!entry.hasName()) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Joins the asset's lines with no separator, so line breaks are dropped. Returns null when the
     * entry has no fallback or a read fails; any other Throwable is rethrown after the reader is
     * closed.
     */
    public static String readAsset(AssetManager assetManager, CacheEntry entry) {
        BufferedReader bufferedReader = null;
        if (entry.fallbackAsset == null) {
            AppLog.trace("No fallback available");
            return null;
        }
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(entry.fallbackAsset)));
            String content = "";
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                content = content.concat(line);
            }
            try {
                bufferedReader.close();
                return content;
            } catch (IOException e) {
                AppLog.logError("Unable to close the stream reader for the file assets/" + entry.fallbackAsset, e);
                return content;
            }
        } catch (IOException e) {
            AppLog.logError("Unable to read the content of the file assets/" + entry.fallbackAsset, e);
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeError) {
                    AppLog.logError("Unable to close the stream reader for the file assets/" + entry.fallbackAsset, closeError);
                }
            }
            return null;
        } catch (Throwable throwable) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeError) {
                    AppLog.logError("Unable to close the stream reader for the file assets/" + entry.fallbackAsset, closeError);
                }
            }
            throw throwable;
        }
    }

    /**
     * Subtracts the time elapsed since requestTimestamp from the entry's budget. Example: a budget
     * of 20000 with a request started 8000 ms ago leaves 12000, and a negative result means the
     * budget is spent.
     */
    public final long remainingTtl(CacheEntry entry, long requestTimestamp) {
        return entry.timestampMillis - (System.currentTimeMillis() - requestTimestamp);
    }

    /**
     * Returns freshly downloaded content, or content an earlier call left in cachedValue, or null.
     * failedAt is forwarded to the fetcher as the If-Modified-Since time. A requestTimestamp of
     * zero or less starts a new budget, and recursive calls pass the first start time so the
     * budget keeps shrinking. waitForUpdate controls whether an offline call blocks and whether a
     * failed download is retried.
     */
    public final String loadContent(final CacheEntry entry, final long failedAt, long requestTimestamp, final boolean waitForUpdate) {
        if (!entry.hasUrl()) {
            return null;
        }
        if (requestTimestamp <= 0) {
            requestTimestamp = System.currentTimeMillis();
        }
        final long startTime = requestTimestamp;
        // The default budget is 30 seconds, used when the entry carries no timestampMillis.
        long remainingTtlMillis = 30000;
        if (!this.network.isOnline()) {
            if (waitForUpdate) {
                final String cachePath = cachePath(entry);
                long timestampMillis = entry.timestampMillis;
                // Zero means waiting without a timeout
                remainingTtlMillis = 0L;
                // A stale entry, or one with no budget, keeps the zero and so waits with no
                // timeout.
                if (!entry.stale && timestampMillis > 0) {
                    remainingTtlMillis = remainingTtl(entry, startTime);
                }
                // A spent budget skips waiting and goes straight to the check below.
                if (remainingTtlMillis >= 0) {
                    synchronized (this.lock) {
                        try {
                            // Registration and the isOnline recheck both happen while the lock is
                            // held, and onBackOnline needs the same lock to notify, so a reconnect
                            // between these two steps cannot be missed.
                            if (!this.network.listeners.contains(this)) {
                                this.network.listeners.add(this);
                            }
                            if (!this.network.isOnline()) {
                                if (remainingTtlMillis > 0) {
                                    // Whether woken by onBackOnline or by the timeout, execution
                                    // continues to the staleness check below.
                                    this.lock.wait(remainingTtlMillis);
                                } else {
                                    this.lock.wait();
                                }
                            }
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                            // Removes the registration so this listener does not stay registered
                            // after the caller stops waiting.
                            this.network.listeners.remove(this);
                        }
                    }
                }
                // After the wait : update the cache before returning the content
                if (isStale(entry, startTime, false)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Connection retrieved, trying to update cache after ");
                    sb.append(System.currentTimeMillis() - startTime);
                    sb.append("ms");
                    AppLog.trace(sb.toString());
                    // Waits again only while the original budget exceeds the elapsed time, for
                    // example 20000 against 8000 ms elapsed. Once the budget is spent, the call
                    // makes a single attempt without blocking.
                    loadContent(entry, failedAt, startTime, timestampMillis > System.currentTimeMillis() - startTime);
                }
                // Content comes only from cachedValue, which a successful download in this call or
                // an earlier one set.
                if (entry.cachedValue == null || entry.cachedValue.length() <= 0) {
                    if (!entry.stale) {
                        // No remote content, no cached content and pending updates : try again later
                        scheduleRefresh(cachePath, entry, failedAt);
                    }
                    return null;
                }
                return entry.cachedValue;
            }
            return null;
        }
        // Reduce the timeout if the cache is close to being expired
        if (!entry.stale && entry.timestampMillis != 0) {
            // Example: 12000 ms left lowers the 30000 default to 12000, and any larger remainder
            // is capped at 30000.
            remainingTtlMillis = (long) Math.min((int) remainingTtl(entry, startTime), 30000);
        }
        // A spent budget returns null without making any network request.
        if (((int) remainingTtlMillis) < 0) {
            return null;
        }
        // The fetcher runs these callbacks on this thread before request returns, so cachedValue
        // is already updated by the check below. The budget serves as both the connect timeout and
        // the read timeout.
        this.fetcher.request("GET", entry.url, null, new StringResponseCallback() {
            @Override
            public void onFailure(String content) {
                AppLog.error("Unable to download the remote file " + entry.url);
                if (waitForUpdate) {
                    // Makes at most five retries, 5 seconds apart. It stops once content arrives
                    // or once the entry is neither stale nor has more than 5000 ms of budget left.
                    // Each retry passes waitForUpdate false, so retries do not nest.
                    for (int i = 0; i < 5 && entry.cachedValue == null && isStale(entry, startTime, true); i++) {
                        try {
                            Thread.sleep(CacheManager.REFRESH_POLLING_INTERVAL_MILLIS);
                        } catch (InterruptedException e) {
                            AppLog.logError("Error while waiting to update cache", e);
                        }
                        AppLog.trace("Retrying to update cache after " + (System.currentTimeMillis() - startTime) + "ms");
                        loadContent(entry, failedAt, startTime, false);
                    }
                    // Only a non-stale entry reschedules. The background task marks the entry
                    // stale before reloading, so a rescheduled refresh does not schedule yet
                    // another one.
                    if ((entry.cachedValue == null || entry.cachedValue.isEmpty()) && !entry.stale) {
                        scheduleRefresh(cachePath(entry), entry, failedAt);
                    }
                }
            }

            @Override
            public void onSuccess(String content) {
                // Empty bodies, and bodies that are not a JSON object when validateJson is set,
                // leave cachedValue untouched, so an earlier value survives.
                if (content != null && content.length() != 0) {
                    if (entry.validateJson) {
                        try {
                            new JSONObject(content);
                        } catch (JSONException e) {
                            AppLog.logError("Unable to parse the remote file " + entry.url + " as valid JSON", e);
                            return;
                        }
                    }
                    entry.cachedValue = content;
                }
            }
        }, (int) remainingTtlMillis, failedAt);
        // cachedValue may still hold content from an earlier call, so a failed request can return
        // that previous content.
        if (entry.cachedValue == null || entry.cachedValue.length() <= 0) {
            // No remote content retrieved
            return null;
        }
        // Will return the updated remote content
        return entry.cachedValue;
    }

    /**
     * Downloads the content, writes it to path and records the write time under entry.prefsKey,
     * which readCached uses as the file's age. loadTimeout reaches the fetcher as the
     * If-Modified-Since time. Offline waiting is enabled only for stale entries or entries with a
     * positive budget.
     */
    public final void updateCacheFile(String path, CacheEntry entry, long loadTimeout) {
        String content = loadContent(entry, loadTimeout, 0L, entry.stale || entry.timestampMillis > 0);
        if (content == null || content.length() == 0) {
            AppLog.trace("No remote content to update for " + entry.url);
            return;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        if (entry.hasName()) {
            try {
                // Entries without a name are never written. FileWriter replaces any existing file,
                // and the time is recorded only after the write succeeds, so a failed write leaves
                // the old age and the next read tries again.
                FileWriter fileWriter = new FileWriter(path);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(content);
                bufferedWriter.close();
                editor.putLong(entry.prefsKey, System.currentTimeMillis());
                editor.apply();
            } catch (IOException e) {
                AppLog.logError("Error writing cache file " + path, e);
            }
        }
    }

    /**
     * Always true for stale entries. Otherwise it is true while the remaining budget exceeds zero,
     * or exceeds 5000 ms when accountBuffer is set. Example: 6000 ms left gives true either way,
     * while 3000 ms gives true only without the buffer.
     */
    public final boolean isStale(CacheEntry pojo, long time, boolean accountBuffer) {
        return pojo.stale || remainingTtl(pojo, time) > (long) (accountBuffer ? REFRESH_POLLING_INTERVAL_MILLIS : 0);
    }

    /**
     * Exceptions from runWhenReady are logged and not rethrown, so callers go on with whatever
     * content they already have.
     */
    public final void scheduleRefresh(String path, CacheEntry pojo, long time) {
        try {
            ConsentSdk.getInstance().runWhenReady(new CacheRefreshSubmitter(this, pojo, path, time));
        } catch (Exception e) {
            AppLog.logError("Error while requesting cache refresh : ", e);
        }
    }

    /**
     * An entry without a URL reads its asset. A named entry may refresh its cache file when it has
     * expired, then reads that file. An unnamed entry tries a direct download. Each path that
     * yields nothing falls through to the bundled asset.
     */
    public String readCached(CacheEntry cacheEntry) {
        String fileContent;
        String content;
        if (cacheEntry.url == null || cacheEntry.url.length() == 0) {
            // No remote file configured : get the file bundled in the assets
            return readAsset(assets, cacheEntry);
        }
        String cachePath = cachePath(cacheEntry);
        long time = 0;
        if (cacheEntry.hasName()) {
            if (cacheEntry.hasUrl() && cacheEntry.hasName()) {
                // A missing key yields 0, so the delta becomes the current epoch time in seconds
                // and a first read counts as expired. Example: a file written 7200 s ago with
                // maxAgeSeconds 3600 gets refreshed.
                time = this.preferences.getLong(cacheEntry.prefsKey, 0);
                long timeDelta = (System.currentTimeMillis() - time) / 1000;
                if (timeDelta >= (long) cacheEntry.maxAgeSeconds) {
                    // Refreshes synchronously when the entry is refreshable, or when it has a
                    // budget or is stale and no cache file exists yet. Otherwise the current file
                    // is served and updated in the background.
                    if (cacheEntry.refreshable || ((cacheEntry.timestampMillis != 0 || cacheEntry.stale) && cacheEntry.hasName() && existingFile(cachePath, cacheEntry) == null)) {
                        updateCacheFile(cachePath, cacheEntry, time);
                    } else {
                        // Cannot refresh synchronously : schedule the refresh
                        scheduleRefresh(cachePath, cacheEntry, time);
                    }
                }
            }
        } else {
            // Unnamed entries have no file on disk, so they download directly without waiting and,
            // on failure, end at the asset.
            content = loadContent(cacheEntry, 0, 0, false);
            if (content != null) {
                return content;
            }
        }
        content = null;
        File existingFile = existingFile(cachePath, cacheEntry);
        if (existingFile != null) {
            try {
                // Lines are joined with no separator, matching readAsset.
                BufferedReader bufferedReader = new BufferedReader(new FileReader(existingFile));
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                bufferedReader.close();
                fileContent = stringBuilder.toString();
            } catch (IOException e) {
                AppLog.logError("Error reading file " + cachePath + " from cache", e);
                // content is null here, so a read error falls through to the asset.
                fileContent = content;
            }
            if (fileContent != null) {
                return fileContent;
            }
        }
        return readAsset(this.assets, cacheEntry);
    }

    @Override
    public void onBackOnline() {
        // Unregisters before notifying, so each registration fires once. notifyAll wakes every
        // waiting loader.
        synchronized (this.lock) {
            this.network.listeners.remove(this);
            this.lock.notifyAll();
        }
    }
}
