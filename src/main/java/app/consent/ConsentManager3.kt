package app.consent

import android.app.Application
import app.consent2.VendorId
import app.consent2.ConsentModule.CmpConfig
import kotlinx.coroutines.flow.Flow

interface ConsentManager3 {

    /**
     * READY and ERROR drive the manager state, SHOW_NOTICE and HIDE_NOTICE the dialog state, and
     * CONSENT_CHANGED a save of the consent string.
     */
    enum class CmpStatus {
        READY,
        ERROR,
        SHOW_NOTICE,
        HIDE_NOTICE,
        CONSENT_CHANGED
    }

    fun hasVendorConsent(vendor: VendorId): Boolean

    suspend fun initialize(
        application: Application,
        config: CmpConfig,
        callback: suspend (Boolean) -> Unit
    )

    fun isCmpActive(): Boolean

    fun isGdprApplicable(): Boolean

    /** True while the user's choice is still to be made (the notice will ask for it); false once it is stored. */
    fun isChoiceNeeded(): Boolean = false

    fun isInitialized(): Boolean

    /**
     * Returns null when there is no consent string.
     */
    suspend fun getConsentString(): String?

    fun getStatusFlow(): Flow<CmpStatus>

    fun getVendorResolver(): VendorResolver

    fun removeListener(activity: androidx.appcompat.app.AppCompatActivity)

    fun setListener(activity: androidx.appcompat.app.AppCompatActivity)

    /** Opens the CMP's consent choices on this activity; a CMP without them does nothing. */
    fun showPreferences(activity: androidx.appcompat.app.AppCompatActivity) {}
}
