/*
 * Rewarded adapter that takes its ad object and load callback from AdMobRewardedAdapter and only
 * overrides how a load starts.
 */
package app.ads.rewarded

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import ads.view.ActivityBridge

class AdMobRewarded(context: Context, activityDataSource: ActivityBridge) : AdMobRewardedAdapter(context, activityDataSource),
    AdMobRewardedMarker {
    val activityDataSource3 = activityDataSource

    /**
     * Applies a default request configuration before loading the inherited rewardedAd with
     * loadCallback; shown is reset even when rewardedAd is null.
     */
    override fun onLoaded2() {
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        rewardedAd?.loadAd(PublisherAdRequest.Builder().setRequestAgent("ExampleMediation").build(), loadCallback)
        shown = false
    }
}
