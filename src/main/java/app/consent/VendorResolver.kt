/*
 * Contract for mapping an ad network to its consent vendor id.
 */
package app.consent

import app.consent2.AdNetwork
import app.consent2.VendorId

interface VendorResolver {
    fun resolveVendor(vendorId: AdNetwork): VendorId
}
