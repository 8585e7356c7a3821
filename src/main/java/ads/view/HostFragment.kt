package ads.view

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.core.AdRequests
import app.core.LifecycleState
import app.core.RequestProvider
import app.consent2.VendorConsentSource

/**
 * Contract for the banner host; the implementation supplies the dependencies and returns the
 * banner host.
 */
interface HostFragment {

    /**
     * Services the host needs from its environment. Several return types are nested AdsContainer
     * interfaces, so both files must change together.
     */
    interface Dependencies {
        fun getEventBus(): RequestProvider
        fun getStorage(): VendorConsentSource
        fun activityProvider(): ActivityBridge
        fun getContext(): Context
        fun getAdsConfig(): AdsContainer.DeviceTypeProvider
        fun getAdCache(): AdsContainer.Availability
        fun getApplication(): Application
        fun getClock(): AdsContainer.TimeProvider
        fun getAdRequests(): AdRequests
    }

    /**
     * getActivity may return null, so callers must handle the case where no activity is attached
     * yet or any longer.
     */
    interface ActivityBridge {
        fun getActivity(): AppCompatActivity?
        fun onActivityEvent(callback: (AppCompatActivity, LifecycleState) -> Unit)
    }

    fun bannerHost(): BannerHost

    /**
     * A banner controller that also builds banners inside a caller-supplied FrameLayout.
     */
    interface BannerHost : AdsContainer.BannerController {
        fun createBanner(position: AdsContainer.BannerController.BannerPosition, alignment: AdsContainer.BannerController.BannerAlignment, toContainer: FrameLayout, name: String): AdsContainer.BannerController.BannerListener2
        fun attachTo(frameLayout: FrameLayout)
    }
}
