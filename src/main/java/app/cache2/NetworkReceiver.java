/*
 * Checks connectivity through the system ConnectivityManager. On each broadcast it receives while
 * online, it calls onBackOnline on every registered NetworkListener. CacheManager adds itself to
 * the public listeners list before waiting and removes itself when notified.
 */
package app.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {

    public final List<NetworkListener> listeners = new ArrayList<>();
    public final ConnectivityManager connectivityManager;

    public NetworkReceiver(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as online.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isOnline()) {
            // Iterates over a copy because listeners such as CacheManager remove themselves inside
            // onBackOnline, which would otherwise break iteration of the live list.
            Iterator<NetworkListener> it = new ArrayList<>(this.listeners).iterator();
            while (it.hasNext()) {
                it.next().onBackOnline();
            }
        }
    }
}
