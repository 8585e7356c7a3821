/*
 * Adapter configuration that reports its network name and versions. On initialization it passes
 * the user-consent flag to the network SDK, then reports success.
 */
package com.mopub.mobileads

import android.content.Context
import com.mopub.common.BaseAdapterConfiguration
import com.mopub.common.OnNetworkInitializationFinishedListener
import com.mopub.mobileads.MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS
import com.yandex.mobile.ads.MobileAds

class YandexAdapterConfiguration : BaseAdapterConfiguration() {
  override fun getMoPubNetworkName() = "yandex"
  override fun getNetworkSdkVersion() = "1.0"
  override fun getAdapterVersion() = "1.0.0"

  override fun initializeNetwork(
    context: Context, configuration: Map<String, String>?, listener: OnNetworkInitializationFinishedListener
  ) {
    // A missing map or key falls back to "0", so consent is granted only when the value is exactly
    // "1".
    val consent = configuration?.get("GDPR2_HAS_CONSENT_KEY") ?: 0.toString()
    MobileAds.setUserConsent(consent.equals("1"))
    listener.onNetworkInitializationFinished(YandexAdapterConfiguration::class.java, ADAPTER_INITIALIZATION_SUCCESS)
  }

  override fun getBiddingToken(context: Context) = null
}
