/*
 * Forwards every AdLoader2 call and the currentPosition read unchanged to the wrapped AdLoader2,
 * so callers hold this thin wrapper while all loading, showing and state logic lives in the
 * delegate.
 */
package ads.interstitial.manager

import ads.view.AdLoader2
import interstitial.InterstitialConfig

class DelegatingInterstitialManager(
    private val interstitialManagerDomain: AdLoader2,
) : AdLoader2 {

    override val currentPosition: String?
        get() = interstitialManagerDomain.currentPosition

    override fun showAd(position: String, completion: (String?) -> Unit) =
        interstitialManagerDomain.showAd(position, completion)

    override fun showState(position: String) = interstitialManagerDomain.showState(position)

    override fun start(config: InterstitialConfig) = interstitialManagerDomain.start(config)

    override fun stop() = interstitialManagerDomain.stop()
}
