package ads.interstitial.adapters

import ads.mediation.adapter.Adapter

/**
 * YandexInterstitialAdapter implements this. It adds no members beyond Adapter.
 */
interface YandexAdapterContract : Adapter
