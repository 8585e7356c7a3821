/*
 * Collects the app package name and an advertising identifier, plus a user agent built from a
 * fixed prefix and the http.agent system property. loadIdentifiers asks Google Play services for
 * the advertising id. If that call throws one of the three caught exceptions, it falls back to a
 * random UUID kept in SharedPreferences.
 */
package consent.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class DeviceInfo {
    public String packageName;
    public String advertisingId;
    /**
     * If the http.agent property is unset, string concatenation appends the text null.
     */
    public String userAgent = "Didomi SDK/1.31.0 " + System.getProperty("http.agent");

    public int getDrawableId(Context context, String resName) {
        // Looks up a drawable by name in the app's own package; Android returns 0 when no such
        // drawable exists.
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public void loadIdentifiers(Context context, SharedPreferences sharedPreferences) {
        packageName = context.getPackageName();
        try {
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException exception) {
            AppLog.warning("Unable to get the Advertising ID, using fallback identifier instead.");
            // The fallback id is created once and saved, so later calls with the same preferences
            // reuse it instead of producing a new UUID each time.
            String fallbackId = sharedPreferences.getString("Didomi_Fallback_Id", null);
            if (fallbackId == null) {
                fallbackId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Didomi_Fallback_Id", fallbackId);
                editor.apply();
            }
            advertisingId = fallbackId;
        }
    }
}
