/*
 * Identifies a vendor by an Int Iab id, a String Custom id, or NoVendorId.
 */
package app.consent2

sealed class VendorId {
    data class Iab(val id: Int): VendorId()
    data class Custom(val id: String): VendorId()
    object NoVendorId: VendorId()
}
