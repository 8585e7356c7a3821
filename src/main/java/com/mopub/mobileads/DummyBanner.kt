/*
 * Simulates a banner ad network for testing. load builds a DummyAdsView at once, then after a
 * delay randomly reports either a load failure or success to the load listener, using the
 * fail_rate and timeout extras. The timer is created with the object and used by load.
 * onInvalidate detaches the view and cancels the timer, and after that load schedules nothing.
 */
package com.mopub.mobileads

import android.app.Activity
import android.content.Context
import android.view.View

import com.mopub.common.LifecycleListener
import com.mopub.common.util.Views

import java.util.Timer
import java.util.TimerTask

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DummyBanner : GarvolorBaseAd() {
    companion object {
        /**
         * The fail rate is scaled by this value so it can be compared with a random integer draw.
         */
        private const val RANDOM_MAX = 100000
    }

    private var bannerView: View? = null
    /**
     * Nullable so onInvalidate can drop it. A cancelled java.util.Timer cannot schedule again, and
     * the null makes later schedule calls skip instead of throwing.
     */
    private var timer: Timer? = Timer()

    private val random: Random

    /**
     * Seeding from the nanosecond clock keeps outcomes from repeating one fixed sequence across
     * runs.
     */
    init {
        System.nanoTime().also {
            random = Random(it)
        }
    }

    override fun getAdView(): View? {
        super.getAdView()
        return bannerView
    }

    override fun load(context: Context, adData: AdData) {
        // fail_rate should be number 0.0 to 1.0
        val failRate =
            (adData.extras["fail_rate"] as String?)?.toFloatOrNull() ?: 0.5F
        // Delay in milliseconds before the outcome is reported. A missing or non-numeric extra
        // falls back to one second.
        val timeout = (adData.extras["timeout"] as String?)?.toLongOrNull() ?: 1000L

        // A missing height or width ends the load at once with INTERNAL_ERROR, and no view or
        // timer task is created.
        val adHeight = adData.adHeight ?: run {
            mLoadListener?.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR)
            return
        }
        // For example, a height of 50 forces width 320 and a height of 90 forces 728, whatever
        // width was sent. Any other height keeps the sent width.
        val adWidth = getFixedBannerWidth(
            (adData.adWidth ?: run {
                mLoadListener?.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR)
                return
            }), adHeight
        )

        val dummyAdsView = DummyAdsView(adWidth, adHeight, context).apply {
            setOnClickListener {
                mInteractionListener?.onAdClicked()
            }
        }
        // The view is stored before the outcome is known, so getAdView returns it even when the
        // delayed result is a failure.
        bannerView = dummyAdsView
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Timer tasks run on the timer's own background thread, so the listener calls are
                // moved onto the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    // The draw is in 0 until 100000. With 0.5, any draw of 50000 or below fails,
                    // which is 50001 of 100000 values. A rate of 0 still fails on a draw of
                    // exactly 0, and a rate of 1.0 always fails.
                    if (random.nextInt(RANDOM_MAX) <= failRate * RANDOM_MAX) {
                        mLoadListener?.onAdLoadFailed(MoPubErrorCode.NO_FILL)
                    } else {
                        mLoadListener?.onAdLoaded()
                    }
                }
            }
        },
            timeout
        )
    }

    override fun checkAndInitializeSdk(launcherActivity: Activity, adData: AdData): Boolean = false

    override fun getLifecycleListener(): LifecycleListener? = null

    override fun getAdNetworkId(): String = "DummyBanner"

    /**
     * Calling load after this still builds a view, but with the timer gone it never reports a
     * result.
     */
    override fun onInvalidate() {
        super.onInvalidate()
        Views.removeFromParent(bannerView)
        bannerView = null
        timer?.cancel()
        timer = null
    }

}
