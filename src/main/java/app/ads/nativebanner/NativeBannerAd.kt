/*
 * Adapter that requests one native banner ad and exposes the resulting wrapper view. onLoaded
 * checks the banner position, the size and the unit id, and it reports the first failure to
 * errorListener and stops there. After those checks it records adSize and starts an AdLoader. That
 * loader's native callback fills nativeAd, adView and wrapperLayout, and its AdListener relays the
 * SDK events. getAdMetadata returns null until the wrapper exists.
 */
package app.ads.nativebanner

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import app.ads.view.AdViewImpl
import app.ads.adapter.BaseBannerAdapter
import ads.timer.TimerMarker

class NativeBannerAd(val context: Context) : BaseBannerAdapter(), NativeBannerAdApi {
    var nativeAd: UnifiedNativeAd? = null

    var adView: UnifiedNativeAdView? = null
    var wrapperLayout: View? = null

    /**
     * Zero until onLoaded runs; the loaded callback uses it as both sides of the wrapper square.
     */
    var adSize: Int = 0

    enum class NativeLayout(val value: String) {
        centered("2"),
        topAligned("1")
    }

    /**
     * The len argument counts characters kept before the "..." is added. For example,
     * truncate("abcdef", 4) gives "abcd...", and strings of len characters or fewer come back
     * unchanged.
     */
    fun truncate(st: String, len: Int): String {
        var truncatedText = st
        if (st.length > len)
            truncatedText = st.substring(0, len) + "..."
        return truncatedText
    }

    override fun onInitialized() {
        // With no extras, initialization returns at once.
        val props = config.extra ?: return

        // The layout settings are read here but none of them is stored
        val aspectRatio = props["aspectRatio"]
        val aspectRatioLandscape = props["aspectRatioLandscape"]
        val fillContainer = props["fillContainer"] == "1"
        val skipVideoAds = props["skipVideoAds"] == "1"
        val layoutVersion = props["layoutVersion"]
        // A missing or unknown layoutVersion falls back to centered.
        val layout = NativeLayout.values()
            .firstOrNull { it.value == layoutVersion } ?: NativeLayout.centered

        val layerAnimation: Any = props["layerAnimation"] ?: Unit

        val squareMedia = props["squareMedia"] == "1"

        val imageType = props["imageType"] ?: ""
    }

    override fun onLoaded() {
        val position = adListener?.getBannerPosition()
        // only the first two banner positions are supported
        if (position == null || (position.ordinal != 0 && position.ordinal != 1)) {
            errorListener?.onError(this, "unsupported banner position")
            return
        }
        val unitId = config.adUnitId
        // Takes the larger of the banner's width and height, so a 320x50 banner gives 320. A
        // missing banner, or a maximum of 0 or less, yields null.
        val maxSize = adListener?.getBanner()?.let { maxOf(it.width, it.height) }?.takeIf { it > 0 }
        if (maxSize == null) {
            errorListener?.onError(this, "no ad size")
            return
        }
        // adSize is stored before the unit id check, so it keeps this value even if that check
        // fails.
        adSize = maxSize
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(unitId)) {
            errorListener?.onError(this, "no ad unit id")
            return
        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(listOf("")).build()
        )

        // Both listeners receive this adapter, so the SDK callbacks write their results back into
        // its fields and listeners.
        val adLoader = AdLoader.Builder(context, unitId)
            .forUnifiedNativeAd(NativeAdLoadedListener(this, context))
            .withAdListener(BannerAdListener(this))
            .withNativeAdOptions(adOptions)
            .build()

        adLoader.loadAd(AdRequest.Builder().addTestDevice("").build())
    }

    /**
     * Returns null until NativeAdLoadedListener has built wrapperLayout.
     */
    override fun getAdMetadata(): TimerMarker? =
        wrapperLayout?.let { AdViewImpl(it) }
}
