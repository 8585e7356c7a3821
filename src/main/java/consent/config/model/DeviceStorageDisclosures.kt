/*
 * Wraps a disclosure list. areAllValid fails at the first invalid entry and passes a null or empty
 * list.
 */
package consent.config.model

import com.google.gson.annotations.SerializedName

internal data class DeviceStorageDisclosures(@SerializedName("disclosures") var disclosures: List<DeviceStorageDisclosure>?) {
    fun areAllValid(): Boolean {
        disclosures?.forEach {
            if (!it.isValid()){
                return false
            }
        }
        return true
    }
}
