/*
 * Resolves ad and analytics networks to custom vendor identifiers from a fixed table. Any network
 * missing from the table is handed to the base class and its fallback resolver.
 */
package app.consent

import app.consent2.AdNetwork
import app.consent2.VendorId

class VendorNameLookup(
    fallback: VendorResolver?
) : VendorLookupBase(fallback) {
    /**
     * Crashlytics and Firebase share one identifier, so consent checks for either resolve to the
     * same vendor.
     */
    private val vendorMap = mapOf(
        AdNetwork.Applovin to "c:applovin-eMMGmxUC",
        AdNetwork.Facebook to "facebook",
        AdNetwork.MoPub to "c:mopub-9yZxAmyG",
        AdNetwork.MyTarget to "c:mytarget-DRHakYmZ",
        AdNetwork.Unity to "c:unity3d-2BnKere9",
        AdNetwork.Vungle to "c:vungle-Vy9RPqpj",
        AdNetwork.Yandex to "c:yandex-p6J3DMyy",
        AdNetwork.Crashlytics to "c:googleana-fB7XP6Bj",
        AdNetwork.Firebase to "c:googleana-fB7XP6Bj",
        AdNetwork.Flurry to "c:flurry-qnq4yQfN",
        AdNetwork.Singular to "c:singular-LL9c7CWj",
        AdNetwork.Amplitude to "c:amplitude",
        AdNetwork.IronSource to "c:ironsourc-6FgDtUdP",
        AdNetwork.Chartboost to "c:chartboost-L33GatPz",
        AdNetwork.Zendesk to "c:zendesk-UV6fbb7p",
        AdNetwork.GARVOLOR to "c:garvolor-pemd7HFi"
    )

    override fun resolveVendor(vendorId: AdNetwork): VendorId {
        // A mapped network returns Custom at once, so for example MoPub never reaches the
        // fallback.
        vendorMap[vendorId]?.let {
            return VendorId.Custom(it)
        }
        return super.resolveVendor(vendorId)
    }
}
