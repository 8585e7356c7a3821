/*
 * Contract for a host that supplies a BannerHost, with a nested Dependencies interface that lists
 * the Android and ad services an implementation can draw on.
 */
package ads.view

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.core.AdRequests
import app.core.LifecycleState
import app.core.RequestProvider
import app.consent2.VendorConsentSource

interface HostFragment {

    /**
     * getAdsConfig returns a DeviceTypeProvider and getAdCache an Availability; ServiceLocator
     * hands out these same types as getDeviceTypeProvider and getAvailability.
     */
    interface Dependencies {
        fun getEventBus(): RequestProvider
        fun getStorage(): VendorConsentSource
        fun activityProvider(): ActivityBridge
        fun getContext(): Context
        fun getAdsConfig(): DeviceTypeProvider
        fun getAdCache(): Availability
        fun getApplication(): Application
        fun getClock(): TimeProvider
        fun getAdRequests(): AdRequests
    }

    fun bannerHost(): BannerHost
}
