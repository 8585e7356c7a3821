/*
 * Delegates vendor lookup to an optional fallback resolver and answers NoVendorId when no fallback
 * is set.
 */
package app.consent

import app.consent2.AdNetwork
import app.consent2.VendorId

abstract class VendorLookupBase(
    private val fallback: VendorResolver?
) : VendorResolver {
    override fun resolveVendor(vendorId: AdNetwork): VendorId {
        return fallback?.resolveVendor(vendorId) ?: VendorId.NoVendorId
    }
}
