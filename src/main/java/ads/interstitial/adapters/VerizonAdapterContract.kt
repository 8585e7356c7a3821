package ads.interstitial.adapters

import ads.mediation.adapter.Adapter

/**
 * VerizonRegularInterstitialAdapter implements this. It adds no members beyond Adapter.
 */
interface VerizonAdapterContract : Adapter
