/*
 * Classifies connectivity as DISCONNECTED, METERED or UNMETERED and offers each result to the
 * object returned by getNetworkStates. Construction registers an idle-mode receiver on API 23+ and
 * a connectivity callback: a default-network callback on 24+ and a request-based one before that.
 * It then computes the state once, and the callbacks call updateState on later changes. Each
 * updateState recomputes from scratch instead of using the event's details.
 */
package network.monitor

import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.POWER_SERVICE
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkRequest
import android.os.Build.VERSION.SDK_INT
import android.os.PowerManager
import android.os.PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED
import app.network2.NetworkMonitor
import app.network2.NetworkMonitor.NetworkState
import q.a.m2.f
import q.a.m2.k_2

class NetworkStateMonitor(context: Context) : NetworkMonitor {
    private var state: f<NetworkState> = k_2()

    init {
        // Registrations and later state reads use the application context, not the caller's.
        val appContext = context.applicationContext
        // Device idle (doze) mode and its broadcast exist only from API 23.
        if (SDK_INT >= 23) {
            val filter = IntentFilter(ACTION_DEVICE_IDLE_MODE_CHANGED)
            appContext.registerReceiver(DeviceIdleReceiver(this), filter)
        }
        // registerDefaultNetworkCallback needs API 24; older versions match any unrestricted
        // network with internet.
        if (SDK_INT >= 24) {
            val cm = appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.registerDefaultNetworkCallback(DefaultNetworkCallback(this, appContext))
        } else {
            val cm = appContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NET_CAPABILITY_INTERNET)
                .addCapability(NET_CAPABILITY_NOT_RESTRICTED)
                .build()
            cm.registerNetworkCallback(networkRequest, NetworkChangeCallback(this, appContext))
        }
        // Sets an initial state without waiting for a callback.
        updateState(appContext)
    }

    override fun getNetworkStates(): f<NetworkState> = state

    fun updateState(context: Context) {
        val s = state
        // Stays DISCONNECTED when the device is idle without an exemption or no active network
        // exists.
        var n = NetworkState.DISCONNECTED

        // In doze mode without a battery optimization exemption the network is treated as unavailable
        var isIdle = false
        if (SDK_INT >= 23) {
            val pm = context.getSystemService(POWER_SERVICE) as PowerManager
            isIdle = pm.isDeviceIdleMode &&
                    !pm.isIgnoringBatteryOptimizations(context.packageName)
        }
        if (!isIdle) {
            val cm = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            if (info != null) {
                // Only Wi-Fi and Ethernet count as unmetered; mobile or any other type is METERED.
                n = if (info.type == TYPE_WIFI || info.type == TYPE_ETHERNET) {
                    NetworkState.UNMETERED
                } else {
                    NetworkState.METERED
                }
            }
        }
        s.offer(n)
    }
}
