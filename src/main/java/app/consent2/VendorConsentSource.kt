/*
 * Defines consent lookups keyed by AdNetwork, both as Flows for observing changes and as
 * non-suspending reads such as getVendorStatus and hasConsent; observeVendorConsents merges
 * several networks into one map.
 */
package app.consent2

import kotlinx.coroutines.flow.Flow

interface VendorConsentSource {
    fun observeGdprApplicable(): Flow<Boolean>
    fun observeVendorConsent(adNetwork: AdNetwork): Flow<GdprVendorStatus>
    fun observeVendorConsents(vararg adNetworks: AdNetwork): Flow<Map<AdNetwork, GdprVendorStatus>>
    fun isConsentGranted(status: GdprVendorStatus): Boolean
    fun observeNetworkConsent(adNetwork: AdNetwork): Flow<Boolean>
    fun getVendorStatus(adNetwork: AdNetwork): GdprVendorStatus
    fun hasConsent(adNetwork:AdNetwork): Boolean
}
