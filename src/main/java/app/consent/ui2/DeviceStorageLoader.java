/*
 * Runs as a Runnable that loads a vendor's device storage disclosures. It treats the vendor's
 * description as a URL, reads that URL through the config loader's cache, parses the text with
 * Gson and stores the result on the vendor as its status. It then sets the host's saveRequested
 * LiveData to true with postValue, so run may execute on a worker thread.
 */
package app.consent.ui2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import consent.ui.AppLog;
import consent.ui.Vendor;
import app.cache2.CacheEntry;
import consent.config.ConfigLoader;
import consent.config.model.DeviceStorageDisclosures;

public final class DeviceStorageLoader implements Runnable {
    public final VendorsViewModel host;
    public final Vendor vendor;

    public DeviceStorageLoader(VendorsViewModel host, Vendor vendor) {
        this.host = host;
        this.vendor = vendor;
    }

    @Override
    public final void run() {
        ConfigLoader configLoader = host.configRepository;
        Objects.requireNonNull(configLoader);
        String url = this.vendor.getDescription();
        Object deviceStorageDisclosures = null;
        if (url != null) {
            CacheEntry entry = new CacheEntry(url, true, null, 0, null);
            String result = configLoader.fetcher.readCached(entry);
            Gson deviceStorageDisclosuresGson = new GsonBuilder().create();
            try {
                // If parsing fails, the error is logged and the value stays null, so the vendor's
                // status is cleared below.
                deviceStorageDisclosures = deviceStorageDisclosuresGson.fromJson(result, DeviceStorageDisclosures.class);
            } catch (Exception e) {
                AppLog.error("Error while loading vendor device storage disclosures : " + e);
            }
            // A result with any invalid disclosure is dropped whole rather than stored in part.
            if (deviceStorageDisclosures == null || ((DeviceStorageDisclosures) deviceStorageDisclosures).areAllValid()) {
                this.vendor.setStatus((DeviceStorageDisclosures) deviceStorageDisclosures);
            } else {
                this.vendor.setStatus(null);
            }
        }
        host.saveRequested.postValue(true);
    }
}
