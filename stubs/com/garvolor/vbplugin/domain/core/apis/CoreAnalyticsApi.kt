// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import android.util.Log
import com.garvolor.vbplugin.domain.analytics.AnalyticsUserProperty
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's analytics: keeps each event it is given, in order, and the user properties as last
 * set, and logs them (tag "vbplugin"); nothing leaves the device.
 */
class CoreAnalyticsApi : ICoreAnalyticsApi {
    /** The events sent so far, oldest first. */
    val events: MutableList<Any> = CopyOnWriteArrayList()

    /** The user properties set and not cleared, by name. */
    val userProperties: MutableMap<String, String> = ConcurrentHashMap()

    override fun sendEvent(event: Any) {
        events += event
        Log.i(TAG, "event $event")
    }

    override fun updateUserProperties(properties: List<AnalyticsUserProperty>) {
        properties.forEach { userProperties[it.name] = it.value }
        Log.i(TAG, "user properties $properties")
    }

    override fun clearUserProperties(names: List<String>) {
        names.forEach { userProperties.remove(it) }
        Log.i(TAG, "user properties cleared $names")
    }

    private companion object {
        const val TAG = "vbplugin"
    }
}
