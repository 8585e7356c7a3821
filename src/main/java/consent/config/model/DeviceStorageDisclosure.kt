/*
 * Gson model of one device storage disclosure. isValid accepts it only when identifier and type
 * are both non-null, whatever maxAgeSeconds, domain and purposes hold.
 */
package consent.config.model

import com.google.gson.annotations.SerializedName

internal data class DeviceStorageDisclosure(@SerializedName("identifier") var identifier: String?,
                                             @SerializedName("type") var type: String?,
                                             @SerializedName("maxAgeSeconds") var maxAgeSeconds: Long?,
                                             @SerializedName("domain") var domain: String?,
                                             @SerializedName("purposes") var purposes: List<String>?) {

    fun isValid() = !(identifier == null || type == null)
}
