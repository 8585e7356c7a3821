/*
 * Connects the app's own GDPR endpoints and settings store to the consent module's
 * ConsentDependencies contract. All four lateinit properties must be assigned before any override
 * is read. After that, each access to remoteConfigSource or stringTransformer builds a new object.
 * Those objects delegate to the injected data source and settings store, and a failed config
 * request is unwrapped to null.
 */
package app.pair.di

import android.app.Application
import app.consent2.ConsentModule.ConsentDependencies
import app.consent2.ConsentModule.ConsentStringTransformer
import app.consent2.ConsentModule.CmpConfig.DidomiConfig
import app.consent2.ConsentModule.RemoteConfig
import app.consent2.ConsentModule.RemoteConfigSource
import com.garvolor.common.coroutines.IDispatchers
import app.logging.Logger as Logger2
import app.startup.data.SettingsStore

class Gdpr2ManagerApiDependencies : ConsentDependencies {
    lateinit var gdpr2RemoteDataSource: Gdpr2RemoteDataSourceApi
    lateinit var sharedPrefsAppService: SettingsStore
    lateinit var dispatcherProvider: IDispatchers
    override lateinit var application: Application

    override val dispatchers: IDispatchers
        get() = dispatcherProvider

    override val remoteConfigSource: RemoteConfigSource
        get() = object : RemoteConfigSource {
            override suspend fun fetchRemoteConfig(): RemoteConfig? {
                // A failed request becomes null here, so the fetch then returns null without ever
                // reaching the catch block.
                val gdpr2ConfigResponse =
                    gdpr2RemoteDataSource.getConfig().getOrNull()
                return try {
                    gdpr2ConfigResponse?.let {
                        // Only a CMP config whose id is 7 yields a DidomiConfig carrying its API
                        // key. Any other id leaves cmpNetwork null while cmpEnabled is still true,
                        // e.g. id 3 gives cmpEnabled=true and cmpNetwork=null.
                        val didomiConfig = it.data.cmpConfig
                            ?.takeIf { config -> config.id == 7 }
                            ?.let { cmpConfig -> DidomiConfig(cmpConfig.extra.apiKey) }
                        RemoteConfig(
                            gdprApplicable = it.data.gdprApplicable,
                            cmpEnabled = it.data.cmpConfig != null,
                            cmpNetwork = didomiConfig
                        )
                    }
                } catch (e: Exception) {
                    Logger2.logError(e)
                    null
                }
            }

            override suspend fun refresh() {
                gdpr2RemoteDataSource.noticeShown()
            }

            override suspend fun saveConsent(consentString: String, gdprApplicable: Boolean) {
                gdpr2RemoteDataSource.consentChanged(consentString, gdprApplicable)
            }
        }
    override val stringTransformer: ConsentStringTransformer
        get() = object : ConsentStringTransformer {
            override suspend fun transform(consentString: String): String? {
                // Returns the TC string last saved in settings, or null when none is saved; the
                // consentString argument does not change the result.
                return sharedPrefsAppService.getString(SettingsStore.SettingsKey.GDPR_IABTCF_TC_STRING, null)
            }
        }
}
