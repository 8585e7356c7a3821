/*
 * Acts as the ads container's service locator. Each ServiceLocator property is answered from one
 * of the lateinit fields, so setup code must assign the fields before the container reads
 * anything; otherwise Kotlin throws UninitializedPropertyAccessException. Most roles fall to
 * advertisingInteractor, so one ProductsContract object handles logging, events, lifecycle and
 * flags. The pages, logger and settings getters build a new anonymous adapter on every read, and
 * each adapter reads its backing field only when called.
 */
package app.ads.config

import ads.view.TimeProvider
import ads.view.Lifecycle2
import ads.view.EventLogger
import ads.view.DeviceTypeProvider
import ads.view.Availability
import ads.view.ActiveStateProvider
import ads.view.AdsContainer
import app.ads.interactor2.ProductsContract
import app.ads.mediation.api.AdModule
import app.consent2.ConsentModule
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import app.crypto.api.Crypto
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.InfoSystemComponent
import app.domain.repository.SettingsStore
import app.startup.data.ClockRepository
import app.shape.layout.ShapeStatus
import com.garvolor.colorbynumber.data.ads.PrebidModel
import com.garvolor.colorbynumber.data.ads.WaterfallModel
import com.squareup.moshi.Moshi
import prebid.bidder.PrebidSettings
import prebid.waterfall.Waterfall

class AppComponent : AdsContainer.ServiceLocator {

    lateinit var appPreferences: SettingsStore
    lateinit var moshi: Moshi
    lateinit var dispatcherProvider: RequestProvider
    lateinit var deviceRepository: DeviceInfoProvider
    lateinit var activityStateRepository: InfoSystemComponent
    lateinit var decryptorManager: Crypto.Cipher
    lateinit var dateTimeProvider: ClockRepository
    lateinit var buildConfig: ShapeStatus
    lateinit var gdprManager: ConsentModule.GdprManager
    lateinit var appLifecycle: AdModule.AdSession
    lateinit var advertisingInteractor: ProductsContract

    override val eventBus: RequestProvider
        get() = dispatcherProvider

    /**
     * gdprManager is handed out as consent storage, so ConsentModule.GdprManager must also be a
     * VendorConsentSource.
     */
    override val storage: VendorConsentSource
        get() = gdprManager

    override val cache: Crypto.Cipher
        get() = decryptorManager

    // Parsers yield null on any failure, including an unset moshi.
    override val pages: AdsContainer.AdRegistry
        get() = object : AdsContainer.AdRegistry {
            override fun parsePrebidSettings(string: String): PrebidSettings? {
                return try {
                    // The adapter parses a PrebidModel and returns it as PrebidSettings, so
                    // PrebidModel must be a PrebidSettings subtype.
                    moshi.a(PrebidModel::class.java).fromJson(string)
                } catch (e: Exception) {
                    null
                }
            }

            override fun parseWaterfall(string: String): Waterfall? {
                return try {
                    moshi.a(WaterfallModel::class.java).fromJson(string)
                } catch (e: Exception) {
                    null
                }
            }
        }

    override val logger: DeviceTypeProvider
        get() = object : DeviceTypeProvider {
            override val deviceType: DeviceTypeProvider.DeviceType
                get() = when (deviceRepository.deviceType) {
                    DeviceInfoProvider.DeviceType.TABLET -> DeviceTypeProvider.DeviceType.TABLET
                    DeviceInfoProvider.DeviceType.PHONE -> DeviceTypeProvider.DeviceType.PHONE
                }
        }

    override val settings: Availability
        get() = object : Availability {
            override fun isAvailable(): Boolean {
                // Availability follows buildConfig at call time, so the answer can change between
                // calls.
                return buildConfig.isReady()
            }

        }

    override val network: TimeProvider
        get() = dateTimeProvider

    /**
     * advertisingInteractor backs eight roles: metrics, router, clock, timers, lifecycle, flags,
     * debug and preferences. ProductsContract must therefore implement every one of those
     * interfaces.
     */
    override val metrics: AdsContainer.LogSink
        get() = advertisingInteractor

    override val router: AdsContainer.AdEventListener2
        get() = advertisingInteractor

    override val clock: AdsContainer.DebugListener
        get() = advertisingInteractor

    override val timers: EventLogger
        get() = advertisingInteractor

    override val lifecycle: Lifecycle2
        get() = advertisingInteractor

    override val flags: AdsContainer.FlagSink
        get() = advertisingInteractor

    /**
     * registry is the only role served by activityStateRepository.
     */
    override val registry: ActiveStateProvider
        get() = activityStateRepository

    override val debug: AdsContainer.AnalyticsSink
        get() = advertisingInteractor

    override val preferences: AdsContainer.LifecycleListener
        get() = advertisingInteractor
}
