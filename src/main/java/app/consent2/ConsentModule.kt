/*
 * Declares the consent API: the module exposes a GdprManager, built from ConsentDependencies that
 * supply the application, a transformer for the CMP consent string, a remote config source and
 * dispatchers. GdprManager extends VendorConsentSource with dialog control and suspend queries for
 * consent state and GDPR applicability. RemoteConfig carries whether GDPR applies, whether a CMP
 * is enabled and which CMP config to use.
 */
package app.consent2

import android.app.Application
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.flow.Flow
import androidx.appcompat.app.AppCompatActivity

interface ConsentModule {

    val gdprManager: GdprManager

    interface ConsentDependencies {
        val application: Application
        val stringTransformer: ConsentStringTransformer
        val remoteConfigSource: RemoteConfigSource
        val dispatchers: IDispatchers
    }

    interface GdprManager : VendorConsentSource{
        fun init()
        fun showConsentDialog(activity: AppCompatActivity)
        /** Opens the consent choices, where the user changes or withdraws the consent given. */
        fun showPreferences(activity: AppCompatActivity)
        override fun observeGdprApplicable(): Flow<Boolean>

        suspend fun checkDialogRequired(): Boolean
        suspend fun getConsentState(): ConsentState
        suspend fun isGdprApplicable(): Boolean
        override fun observeVendorConsent(adNetwork: AdNetwork): Flow<GdprVendorStatus>
        fun observeDialogVisible(): Flow<Boolean>
        suspend fun reloadConsent()
    }

    /**
     * Interface for classes which modify cmp specific string to compatible form
     */
    interface ConsentStringTransformer {
        /**
         * The return type is nullable, so callers must handle the case where no converted string
         * is produced.
         */
        suspend fun transform(consentString: String): String?
    }

    interface RemoteConfigSource {
        suspend fun saveConsent(consentString: String, gdprApplicable: Boolean)
        suspend fun fetchRemoteConfig(): RemoteConfig?
        suspend fun refresh()
    }

    /**
     * Sealed, so a when over CmpConfig covers every case by listing DidomiConfig and needs no else
     * branch.
     */
    sealed class CmpConfig {
        data class DidomiConfig(val apiKey: String) : CmpConfig()
    }

    data class RemoteConfig(
        val gdprApplicable: Boolean,
        val cmpEnabled: Boolean,
        val cmpNetwork: CmpConfig?
    )
}
