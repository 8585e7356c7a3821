/*
 * Keeps Firebase Performance collection switched on only while the Crashlytics consent flow
 * reports a grant. run suspends for as long as that flow emits.
 */
package app.init

import app.consent2.AdNetwork
import app.consent2.isGranted
import com.google.firebase.perf.FirebasePerformance
import com.garvolor.colorbynumber.App
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class PerfMonInitCoroutine(private val app: App) {
    suspend fun run() {
        app.dependencies.gdprManager.get().observeVendorConsent(AdNetwork.Crashlytics)
            .map { it.isGranted() }
            .collect {
                FirebasePerformance.getInstance().isPerformanceCollectionEnabled = it
            }
    }
}
