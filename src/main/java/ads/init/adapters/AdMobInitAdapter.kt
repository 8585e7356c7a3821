/*
 * Starts the Google Mobile Ads SDK in a coroutine launched from dispatchers.createObservable()
 * with createSingle() as its context, and reports success from the SDK's initialization-complete
 * callback; GDPR consent is left untouched.
 */
package ads.init.adapters

import ads.config.network.AdNetwork
import android.content.Context
import app.consent2.GdprVendorStatus
import app.core.RequestProvider
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.launch

class AdMobInitAdapter(private val context: Context, dispatchers: RequestProvider) :
  AdapterBase(AdNetwork.AdMob),
  AdMobInitAdapter2 {

  init {
      // The constructor parameter is stored in the inherited dispatchers property, which
      // initialize2 reads.
      this.dispatchers = dispatchers
  }

  override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
    dispatchers.createObservable().launch(dispatchers.createSingle()) {
      MobileAds.initialize(context, OnInitializationCompleteListener {
        completion(true)
      })
    }
  }

  override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
  }
}
