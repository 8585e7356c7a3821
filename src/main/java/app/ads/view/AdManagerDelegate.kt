/*
 * Implements AdPresenter by forwarding each call unchanged to the wrapped presenter. Shown and
 * closed events take different config types, AdConfigs and AdConfig.
 */
package app.ads.view

import ads.config.AdConfig
import ads.config.AdConfigs
import ads.view.AdPresenter

class AdManagerDelegate(private val adManager: AdPresenter) : AdPresenter {

    override fun onAdShown(adConfig: AdConfigs, enabled: Boolean) {
        adManager.onAdShown(adConfig, enabled)
    }

    override fun onAdClosed(adConfig: AdConfig, enabled: Boolean){
        adManager.onAdClosed(adConfig, enabled)
    }

    override fun stop(){
        adManager.stop()
    }
}
