/*
 * Implements AdModule.AdDependencies by returning its four lateinit fields under the interface's
 * property names, so each field must be set before its getter is read. The getters return the
 * stored objects themselves, so a reassigned field is seen on the next read.
 */
package app.ads.config

import app.ads.mediation.api.AdModule
import app.consent2.ConsentModule
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import app.domain.repository.ActivityStateHolder
import app.settings.store.SettingsStore

class StateProvider : AdModule.AdDependencies{

    lateinit var gdprManager: ConsentModule.GdprManager
    lateinit var dispatchers: RequestProvider
    lateinit var appStateRepository: ActivityStateHolder
    /**
     * This is app.settings.store.SettingsStore, not the app.domain.repository type used in
     * AppComponent, and it must act as an AdModule.AdStore.
     */
    lateinit var settingsLocalDataSource: SettingsStore

    override val scope: RequestProvider
        get() = dispatchers
    override val preferences: VendorConsentSource
        get() = gdprManager
    override val state: AdModule.AdStateHolder
        get() = appStateRepository
    override val store: AdModule.AdStore
        get() = settingsLocalDataSource
}
