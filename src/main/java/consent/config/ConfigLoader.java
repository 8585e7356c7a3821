/*
 * Loads the consent SDK configuration in three dependent steps, all run by load(). First the app
 * config JSON comes through the cache manager, then the master config from a bundled asset, then
 * the TCF vendor list through the cache manager again. The shared fields config, mapper,
 * masterConfig and vendorList are filled in that order, and later steps read earlier ones.
 * loadVendorList needs config for its update settings, mapper for the v1 path, and vendorResolver
 * with masterConfig to rename vendor ids. The config's iab version picks v1 or v2 files and Gson
 * adapters. loadConfig and loadMasterConfig return a stored value when set; loadVendorList reuses
 * its stored list but still reprocesses it.
 */
package consent.config;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import consent.config.GSONInterfaceAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.cache2.CacheEntry;
import app.cache2.CacheManager;
import app.util.Utils2;
import consent.config.model.VendorTcfV1;
import consent.config.model.VendorTcfV2;
import consent.ui.AppLog;
import consent.ui.Vendor;
import consent.ui.DeviceInfo;

public class ConfigLoader {

    /**
     * Lifetime given to the vendor list cache entry: 7 × 86400 = 604800 seconds. The app config
     * entries use 3600 (one hour) instead.
     */
    public static final int CACHE_DURATION_SECONDS = (int) TimeUnit.DAYS.toSeconds(7);
    /**
     * The consent SDK's server (HTTPS only): the setting consent.host, else this machine, where none answers and the
     * bundled assets are read.
     */
    static String sdkHost() {
        return System.getProperty("consent.host", "https://localhost/");
    }

    /**
     * Set by loadConfig only when the config URL is built from sdkHost() (no custom URL and
     * useLocalConfig false). It is then copied into the iab settings' defaultEnabled, so with a
     * custom URL or local config, IabSettings.isEnabled() returns false.
     */
    public boolean remoteConfigUsed = false;
    public CacheManager fetcher;
    public DeviceInfo settings;
    public String apiKey;
    public String target;
    public String configFileName;

    /**
     * Boxed, and unboxed in loadConfig when customConfigUrl is null, so a null value there throws
     * NullPointerException.
     */
    public Boolean useLocalConfig;

    /**
     * When non-null it wins over both the SDK host URL and useLocalConfig, and leaves
     * remoteConfigUsed false.
     */
    public String customConfigUrl;

    /**
     * These fields are filled by load() and checked first by the loaders, so calling load() again
     * reuses the config, master config and vendor list already held.
     */
    public DidomiConfig config;
    public LanguageNameMapper vendorResolver;
    public VendorListData masterConfig;
    public KeyedMapper mapper;
    public VendorList vendorList;
    public GdprCountries countries = new GdprCountries();

    public ConfigLoader(CacheManager fetcher, DeviceInfo settings, String apiKey, String filename, String configUrl, Boolean useLocalConfig, String target) {
        this.fetcher = fetcher;
        this.settings = settings;
        this.apiKey = apiKey;
        // A null file name falls back to the default asset name; the name is passed as the last
        // CacheEntry argument for the app config.
        this.configFileName = filename != null ? filename : "didomi_config.json";
        this.customConfigUrl = configUrl;
        this.useLocalConfig = useLocalConfig;
        this.target = target;
    }

    /**
     * Reads a bundled asset line by line into one string, joining lines with no separator, so line
     * breaks are dropped. An IOException is logged and rethrown as a plain Exception without its
     * cause. The reader is closed in finally, and a failure to close is only logged.
     */
    public static String readAssetFile(Application application, String configFileName) throws Exception {
        String output = "";
        BufferedReader stream = null;
        try {
            stream = new BufferedReader(new InputStreamReader(application.getAssets().open(configFileName)));
            String line;
            while ((line = stream.readLine()) != null) {
                output += line;
            }
        } catch (IOException ex) {
            AppLog.logError("Unable to read the configuration file", ex);
            throw new Exception("Unable to read the configuration file");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    AppLog.logError("Unable to close the stream reader for the configuration file", e);
                }
            }
        }

        return output;
    }

    /**
     * Dereferences config directly, so loadConfig must have run and returned non-null. It is true
     * only when the iab settings carry version 2. A missing version, or the default iab object
     * built by getIab(), gives false and selects the v1 files.
     */
    public boolean isTcfV2Enabled() {
        return this.config.getApp().getVendors().getIab().hasVersion(2);
    }

    public final DidomiConfig loadConfig() {
        // Repeat calls return the stored config but rewrite its defaultEnabled from
        // remoteConfigUsed, which keeps the value set by the call that loaded it.
        if (config != null) {
            config.getApp().getVendors().getIab().defaultEnabled = this.remoteConfigUsed;
            return config;
        }
        // Reset so that only the SDK-host branch below turns it back on.
        this.remoteConfigUsed = false;

        CacheEntry entry;
        // Precedence is the custom URL first, then the SDK host URL unless useLocalConfig is set,
        // else an entry with a null URL and false in place of true. All three use the same cache
        // name and 3600.
        if (this.customConfigUrl != null) {
            entry = new CacheEntry(this.customConfigUrl, true, "didomi_config_cache.json", 3600, this.configFileName);
        } else {
            if (!this.useLocalConfig) {
                // The query ends with '&' so the target parameter can follow directly. For
                // example, target "abc" appends target_type=notice&target=abc, while a null or
                // empty target appends target= and then settings.packageName.
                String baseUrl = sdkHost() + this.apiKey + "/didomi_config.json?platform=app&os=android&version=1.31.0&";
                // Without a notice target, the device's default target is used
                String configURL = this.target != null && this.target.length() > 0
                        ? Utils2.concatThree(baseUrl, "target_type=notice&target=", this.target)
                        : Utils2.builderTwoStrings(baseUrl, "target=").append(this.settings.packageName).toString();
                entry = new CacheEntry(configURL, true, "didomi_config_cache.json", 3600, this.configFileName);
                this.remoteConfigUsed = true;
            } else {
                entry = new CacheEntry(null, false, "didomi_config_cache.json", 3600, this.configFileName);
            }
        }


        // The Vendor interface is bound to the VendorTcfV1 adapter whatever the version, so vendor
        // objects inside the app config are read as v1 vendors.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Vendor.class, new GSONInterfaceAdapter<>(VendorTcfV1.class));
        Gson gson = gsonBuilder.create();
        // If readCached yields null, Gson's fromJson returns null and so does this method. load()
        // then fails inside isTcfV2Enabled and rethrows.
        DidomiConfig loadedConfig = gson.fromJson(fetcher.readCached(entry), DidomiConfig.class);

        if (loadedConfig != null) {
            loadedConfig.getApp().getVendors().getIab().defaultEnabled = this.remoteConfigUsed;
        }
        return loadedConfig;
    }

    public final VendorList loadVendorList(Application context, boolean useV2) throws Exception {
        VendorList vendorList = this.vendorList;
        if (vendorList == null) {
            String tcfVersion = useV2 ? "v2" : "v1";
            String cacheName = useV2 ? "didomi_iab_config_v2" : "didomi_iab_config";
            String cacheFileName = useV2 ? "didomi_iab_config_v2.json" : "didomi_iab_config.json";

            // Both values come from config, so loadConfig must have run. With no iab settings in
            // the JSON, requireUpdatedGVL reads true and the timeout reads 0.
            Boolean requiresUpdatedGVL = this.config.getApp().getVendors().getIab().getRequireUpdatedGVL();
            int updateGVLTimeout = this.config.getApp().getVendors().getIab().getUpdateGVLTimeout();

            String vendorListURL = sdkHost() + "tcf/" + tcfVersion + "/vendor-list.json";
            // The timeout is multiplied by 1000, so 5 becomes 5000. When an updated list is
            // required, no asset file name is passed. The last flag is true only for a timeout of
            // 0 with an updated list required, which is exactly what the defaults produce.
            CacheEntry vendorsCache = new CacheEntry(vendorListURL, true, cacheName, CACHE_DURATION_SECONDS, requiresUpdatedGVL ? null : cacheFileName, false, updateGVLTimeout * 1000, (updateGVLTimeout == 0 && requiresUpdatedGVL));


            String vendorListContents = this.fetcher.readCached(vendorsCache);
            // A null read is the only failure checked here. It is logged and thrown, and load()
            // wraps it again.
            if (vendorListContents == null) {
                AppLog.error("Unable to download the IAB vendors list");
                throw new Exception("Unable to download the IAB vendors list");
            }

            // A v2 list is used as parsed; a v1 list also gets vendorsById and featuresById lookup
            // maps.
            if (useV2) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Vendor.class, new GSONInterfaceAdapter<>(VendorTcfV2.class));
                Gson gson = gsonBuilder.create();
                vendorList = gson.fromJson(vendorListContents, VendorListV2.class);


            } else {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Vendor.class, new GSONInterfaceAdapter<>(VendorTcfV1.class));
                Gson gson = gsonBuilder.create();
                VendorListV1 vendorListV1 = gson.fromJson(vendorListContents, VendorListV1.class);
                vendorList = vendorListV1;
                // Keys come from each element's toString(), so they depend on how the v1 vendor
                // and feature classes render themselves. Elements that render equal keep only the
                // last one.
                HashMap vendorsById = (HashMap) mapper.toKeyedMap(vendorListV1.getVendors2());
                HashMap featuresById = (HashMap) mapper.toKeyedMap(vendorListV1.getFeatures());
                vendorListV1.vendorsById = vendorsById;
                vendorListV1.featuresById = featuresById;
            }
        }

        // Resolve the IAB vendors' ids against the master config and track the highest vendor id
        if (vendorList.getVendors() != null) {
            // Reset before scanning so a reused list recomputes its maximum; for example, ids 3,
            // 12 and 7 give 12.
            vendorList.setMaxVendorId(0);
            // Runs on every call, including when the stored vendorList was reused. Each vendor is
            // marked "iab" and has its purpose, legitimate-interest purpose and feature ids passed
            // through vendorResolver with masterConfig again.
            for (Vendor vendor : vendorList.getVendors().values()) {
                vendor.setDescription("iab");
                vendor.setPurposeIds(vendorResolver.mapIdsToNames(masterConfig, vendor.getPurposeIds()));
                vendor.setLegIntPurposeIds(vendorResolver.mapIdsToNames(masterConfig, vendor.getLegIntPurposeIds()));
                vendor.setFeatureIds(vendorResolver.mapIdsToNames(masterConfig, vendor.getFeatureIds()));
                // Ids must be decimal integers. A non-numeric id throws NumberFormatException,
                // which load() turns into its generic Exception.
                int vendorId = Integer.parseInt(vendor.getId());
                if (vendorId > vendorList.getMaxVendorId()) {
                    vendorList.setMaxVendorId(vendorId);
                }
            }
        }

        // getLastUpdated gives the raw string and the parsed Date goes back through
        // setLastUpdated. The pattern is read in UTC with a literal Z. A string that fails to
        // parse is only logged, and the list is still returned.
        if (vendorList.getLastUpdated() != null && vendorList.getLastUpdated().length() > 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                vendorList.setLastUpdated(formatter.parse(vendorList.getLastUpdated()));
            } catch (ParseException e) {
                AppLog.logError(Utils2.builderStartingWith("Error parsing date: ").append(vendorList.getLastUpdated()).toString(), e);
            }
        }

        return vendorList;
    }

    /**
     * Returns the stored master config when present. Otherwise it parses the same bundled asset on
     * every call without storing the result; load() stores it. VendorListData is bound to the
     * version's concrete data class, while Vendor stays on the v1 adapter in both branches.
     */
    public final VendorListData loadMasterConfig(Application context, boolean useV2) throws Exception {
        if (this.masterConfig != null) {
            return this.masterConfig;
        }

        String masterConfigJson;
        if (useV2) {
            masterConfigJson = readAssetFile(context, "didomi_master_config.json");
            Gson gson = new GsonBuilder().registerTypeAdapter(VendorListData.class, new GSONInterfaceAdapter<>(VendorListV2Data.class)).registerTypeAdapter(Vendor.class, new GSONInterfaceAdapter<>(VendorTcfV1.class)).create();
            return gson.fromJson(masterConfigJson, VendorListV2Data.class);
        } else {
            masterConfigJson = readAssetFile(context, "didomi_master_config.json");
            Gson gson = new GsonBuilder().registerTypeAdapter(VendorListData.class, new GSONInterfaceAdapter<>(VendorListV1Data.class)).registerTypeAdapter(Vendor.class, new GSONInterfaceAdapter<>(VendorTcfV1.class)).create();
            return gson.fromJson(masterConfigJson, VendorListV1Data.class);
        }
    }

    /**
     * The order follows the loaders' needs: config first (read by isTcfV2Enabled and
     * loadVendorList), mapper before the vendor list (v1 path), and masterConfig and
     * vendorResolver before the vendor list (id mapping). Any failure, including a
     * NullPointerException from a null config, is logged and rethrown as a plain Exception without
     * its cause.
     */
    public void load(Application context) throws Exception {
        try {
            this.config = loadConfig();
            this.vendorResolver = new LanguageNameMapper();

            this.mapper = new KeyedMapper();
            boolean useV2 = isTcfV2Enabled();
            this.masterConfig = loadMasterConfig(context, useV2);
            this.vendorList = loadVendorList(context, useV2);
        } catch (Exception ex) {
            AppLog.logError("Unable to load the configuration for the Didomi SDK", ex);
            throw new Exception("Unable to load the configuration for the Didomi SDK");
        }
    }
}
