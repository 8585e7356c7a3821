/*
 * Produces a placeholder banner without any ad network. Each onLoaded builds a randomly colored
 * FrameLayout with a centered label, sized to the phone or tablet banner dimensions, and stores it
 * as the view that getAdMetadata returns. Half a second later it calls errorListener.onAdExpired
 * on the main thread. onInitialized drops the stored view.
 */
package ads.banner.adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.adapter.BaseBannerAdapter
import ads.config.banner.AdSizeResolver
import ads.config.banner.DeviceType
import app.ads.view.AdViewImpl
import ads.timer.TimerMarker
import banner.adapter.PrebidBannerAdapter
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.*

open class DummyBannerAdapter(private val context: Context, bannerSize: AdSizeResolver) : BaseBannerAdapter(), BannerClickable {

    init {
        this.bannerSize = bannerSize
    }

    private var view: View? = null

    override fun getAdMetadata(): TimerMarker? = view?.let { AdViewImpl(it) }

    override fun onLoaded() {
        val adSize = when (bannerSize.getDeviceCategory()) {
            DeviceType.TABLET -> BANNER_728X90
            DeviceType.PHONE -> BANNER_320X50
        }
        val dm = context.resources
        val densityDpi = dm.configuration.densityDpi
        val root = FrameLayout(context).apply {
            // Each color channel comes from Random.nextInt(255), so it ranges from 0 to 254.
            setBackgroundColor(Color.rgb(Random.nextInt(255), Random.nextInt(255), Random.nextInt(255)))
            // Converts dp to pixels: at 480 dpi the density is 3.0, so a 320x50 banner becomes
            // 960x150 pixels.
            val density = densityDpi / 160.0
            layoutParams = adSize.run {
                FrameLayout.LayoutParams((width * density).roundToInt(), (height * density).roundToInt(), Gravity.CENTER)
            }
        }
        val textView = TextView(root.context).apply {
            // The name comes from PrebidBannerAdapter when the instance is also one,
            // otherwise the class name is used.
            val name = "### Dummy - $dummyCount ### (${(this@DummyBannerAdapter as? PrebidBannerAdapter)?.adapterName ?: this@DummyBannerAdapter.javaClass.simpleName})"
            text = name
            setTextSize(16f)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }
        root.addView(textView)
        // The counter lives in the companion object, so the number in the label rises across all
        // instances rather than per adapter.
        dummyCount++

        view = root
        GlobalScope.launch(Dispatchers.Main) {
            // The callback fires on the main dispatcher 500 ms after onLoaded has already
            // returned.
            delay(500L)
            errorListener?.onAdExpired(this@DummyBannerAdapter)
        }
    }

    override fun onInitialized() {
        view = null
    }

    companion object {
        private var dummyCount = 0
    }
}
