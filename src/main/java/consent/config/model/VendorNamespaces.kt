package consent.config.model

import com.google.gson.annotations.SerializedName

/**
 * iab2 is a nullable var so clearIab2 can reset it in place.
 */
internal data class VendorNamespaces(@SerializedName( "iab2") var iab2: String?) {
    fun clearIab2(iab2Public: String?) {
        // The namespace is always cleared; the argument is not used.
        iab2 = null
    }
}
