/*
 * Mirrors the user's Crashlytics consent onto Crashlytics. Each consent emission is reduced to a
 * granted flag, which turns collection on or off and swaps the shared logger's sink. run suspends
 * for as long as the consent flow keeps emitting.
 */
package app.init

import app.consent2.AdNetwork
import app.consent2.isGranted
import app.logging.Logger as Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garvolor.colorbynumber.App
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class CrashlyticsInitCoroutine(private val app: App) {
    suspend fun run() {
        app.dependencies.gdprManager.get().observeVendorConsent(AdNetwork.Crashlytics)
            .map { it.isGranted() }
            .collect {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCrashlyticsCollectionEnabled(it)

                if (it) {
                    // A grant in a build with Crashlytics disabled throws, which ends the
                    // collection and propagates out of run.
                    if (!app.buildConfig.isCrashlyticsEnabled) throw RuntimeException("wrong build config")

                    Logger2.shared.log(app.crashlyticsLogger.value)
                    app.deferredLogger.log(app.crashlyticsLogger.value)
                } else {
                    Logger2.shared.log(App.NoOpLogger())
                }
            }
    }
}
