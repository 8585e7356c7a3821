/*
 * Empty static handlers for the fullscreen dismissed and completed callbacks, which ignore the
 * listener and reward passed to them.
 */
package app.ads.mopub

import com.mopub.common.MoPubReward
import com.mopub.mobileads.AdLifecycleListener

object FullscreenInteractionDefaults {

    @JvmStatic
    fun onAdDismissed(instance: AdLifecycleListener.FullscreenInteractionListener) {}

    @JvmStatic
    fun onAdComplete(instance: AdLifecycleListener.FullscreenInteractionListener, reward: MoPubReward) {}
}
