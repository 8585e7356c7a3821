/*
 * Adapts the app's own services to the dependency interface the analytics component expects, so
 * that component can reach config, preferences, device id and session time without the concrete
 * types. Every lateinit property must be assigned before any getter is read, or Kotlin throws
 * UninitializedPropertyAccessException. The overrides that wrap something build a fresh object on
 * each read rather than caching it.
 */
package app.analytics.events

import analytics.config.AnalyticsComponent
import android.app.Application
import app.billing.reporting.Identifier
import app.consent2.ConsentModule
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import app.crypto.api.Crypto
import app.data.prefs.DefaultPrefs
import app.di.image.AppApi
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.SessionData
import app.startup.data.PreferenceStore
import app.startup.data.SettingsStore
import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.data.analytics.AnalyticsLocalDataSource

class AnalyticsApiDependencies : AnalyticsComponent.AnalyticsDependencies {

    override lateinit var application: Application

    lateinit var dispatcherProvider: RequestProvider

    lateinit var gdprManager: ConsentModule.GdprManager

    lateinit var colorApi: AppApi

    lateinit var prefs: DefaultPrefs

    lateinit var sharedPrefsService: SettingsStore

    lateinit var analyticsStorage: PreferenceStore

    lateinit var moshi: Moshi

    lateinit var deviceRepository: DeviceInfoProvider

    lateinit var decryptorManager: Crypto.Cipher

    lateinit var appsessionRepository: SessionData

    override val preferences: RequestProvider get() = dispatcherProvider

    override val remoteConfig: VendorConsentSource get() = gdprManager

    override val adsTracker: Crypto.Cipher get() = decryptorManager

    /**
     * Each read returns a new AnalyticsRemoteDataSource around colorApi; that class keeps no other
     * state.
     */
    override val appState: AnalyticsComponent.ConfigSource get() = AnalyticsRemoteDataSource(colorApi)

    override val analyticsSharedPrefs: AnalyticsComponent.IntPreferences
        get() = object: AnalyticsComponent.IntPreferences {
            override suspend fun getInt(key: String, defaultValue: Int?): Int {
                // A non-null default is returned when the key has no stored value. A null default
                // gives a result of 0 when the key is absent or holds Int.MIN_VALUE. For example,
                // a stored 5 returns 5 and a missing key returns 0.
                var valueToReturn = defaultValue
                if(valueToReturn != null) {
                    valueToReturn = prefs.prefs.getInt(key, valueToReturn)
                } else {
                    if(prefs.prefs.contains(key)) {
                        // Int.MIN_VALUE stands for "no stored value"
                        val storedValue = prefs.prefs.getInt(key, Int.MIN_VALUE)
                        // A stored Int.MIN_VALUE cannot be told apart from the sentinel, so it
                        // also falls through to 0.
                        if(storedValue != Int.MIN_VALUE) {
                            valueToReturn = storedValue
                        }
                    }
                }
                return valueToReturn ?: 0
            }
        }

    override val eventSink: AnalyticsComponent.AnalyticsPreferences
        get() = AnalyticsLocalDataSource(sharedPrefsService, analyticsStorage, moshi)

    override val analyticsWrapper: Identifier get() = object : Identifier {
        // The id is fetched from deviceRepository on every getId call and is not cached here.
        override fun getId(): String = deviceRepository.getDeviceId2()
    }

    override val flags: AnalyticsComponent.ElapsedTimeSource
        get() = object: AnalyticsComponent.ElapsedTimeSource {
            override suspend fun getElapsedTime(): Long =
                appsessionRepository.getSessionDuration()
        }

}
