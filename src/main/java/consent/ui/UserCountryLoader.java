/*
 * Works out the user's country code while it is being built. Unless the app config says to ignore
 * country, it reverse-geocodes the last known network location. If that yields nothing and the
 * device is online, it requests the code from a remote endpoint and hands a CountryCodeCallback
 * wrapping itself to the fetcher. countryCode stays null in the constructor whenever the device
 * gives no value.
 */
package consent.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import consent.config.ConfigLoader;
import app.cache2.HttpFetcher;
import app.cache2.NetworkReceiver;

import java.util.List;

public class UserCountryLoader {

    /**
     * This keeps the constructor argument; its config decides whether any country lookup happens
     * at all.
     */
    public ConfigLoader parentConfig;

    /**
     * This stays null unless the geocoder path inside the constructor finds a code.
     */
    public String countryCode;

    public UserCountryLoader(
            ConfigLoader parentConfig,
            Context context,
            NetworkReceiver networkReceiver,
            HttpFetcher fetcher
    ) {
        this.parentConfig = parentConfig;
        // When country is ignored, neither the device nor the network is consulted, and no request
        // is sent.
        if (parentConfig.config.getApp().shouldIgnoreCountry()) {
            countryCode = null;
        } else {
            try {
                // It gives up on the device only when both permissions are denied; either one
                // alone is enough to try reading the location.
                if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    AppLog.info("Location permissions are not granted.(Manifest.permission.ACCESS_COARSE_LOCATION or Manifest.permission.ACCESS_FINE_LOCATION)");
                } else {
                    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE); //getting the location
                    // This uses the cached fix from the network provider, so no new location
                    // request is made, and it is null when nothing is cached.
                    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        Geocoder gcd = new Geocoder(context);
                        // This asks for at most one address, so only the first result's country is
                        // read.
                        List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses.size() > 0) {
                            String localAddress = addresses.get(0).getCountryCode();
                            // A null country from the address leaves countryCode at its default of
                            // null, which still triggers the fallback below.
                            if (localAddress != null) {
                                countryCode = localAddress;
                            }
                        }
                    } else {
                        countryCode = null;
                    }
                }
            } catch (Exception e) {
                Log.i("Didomi", "Unable to get the user country code from the device", e);
                countryCode = null;
            }

            // Fall back to the API when the device could not provide a country
            if (countryCode == null) {
                if (networkReceiver.isOnline()) {
                    // CountryCodeCallback is built around this loader, which gives it access to
                    // this object once the response arrives.
                    fetcher.request(
                            "GET",
                            "https://mobile-1310.api.privacy-center.org/locations/current",
                            null,
                            new CountryCodeCallback(this),
                            30000,
                            0L
                    );
                } else {
                    // When offline, no request is made and countryCode remains null.
                    AppLog.info("No connection to API server.");
                }
            }
        }
    }
}
