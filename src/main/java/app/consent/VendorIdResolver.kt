/*
 * Resolves ad networks to IAB vendor ids from a fixed table and hands unlisted networks to
 * VendorLookupBase, built with the optional backup resolver.
 */
package app.consent

import app.consent2.AdNetwork
import app.consent2.VendorId

class VendorIdResolver(backup: VendorResolver? = null) : VendorLookupBase(backup) {

    /**
     * Each number is wrapped in VendorId.Iab. AdMob and DFP map to the same id.
     */
    private val vendorIds: Map<AdNetwork, Int> = mapOf(
        AdNetwork.AdColony to 458,
        AdNetwork.Adjust to 813,
        AdNetwork.AdMob to 755,
        AdNetwork.InMobi to 333,
        AdNetwork.Inneractive to 262,
        AdNetwork.Mobfox to 311,
        AdNetwork.Smaato to 82,
        AdNetwork.Millennial to 25,
        AdNetwork.PubNative to 512,
        AdNetwork.OpenX to 69,
        AdNetwork.DFP to 755,
        AdNetwork.Amazon to 793,
        AdNetwork.BidMachine to 736
    )

    // networks not listed above are resolved by the base resolver
    override fun resolveVendor(vendorId: AdNetwork): VendorId {
        return vendorIds[vendorId]?.let { VendorId.Iab(it) }
            ?: super.resolveVendor(vendorId)
    }
}
