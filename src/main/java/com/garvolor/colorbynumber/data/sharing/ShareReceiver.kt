/*
 * Receives a broadcast and checks each extra value as a ComponentName, returning once one has a
 * package name; it keeps no state.
 */
package com.garvolor.colorbynumber.data.sharing

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ShareReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {
        val extras = intent?.extras
        // The as? cast maps every extra that is not a ComponentName to null, so such values are
        // passed over.
        extras?.keySet()?.map { key -> extras.get(key) as? ComponentName }?.forEach { component ->
            if (component?.packageName != null) {
                // Stops at the first chosen component; nothing is done with it.
                return
            }
        }
    }

}
