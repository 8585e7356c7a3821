package com.garvolor.colorbynumber.domain.plugin

import app.consent2.ConsentModule.GdprManager
import app.consent2.ConsentState
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApiOutput
import toothpick.InjectConstructor
import toothpick.Lazy

/**
 * The plugin SDK's consent questions answered by the app's consent manager: GDPR applies once the
 * manager's consent SDK is ready for a user it asks (its notice open or closed), and the consent
 * choices open on the current activity.
 */
@InjectConstructor
class ClientCoreGDPRApiOutput(
    private val gdprManager: Lazy<GdprManager>,
    private val activityLifecycleService: Lazy<IActivityLifecycleService>,
) : ICoreGDPRApiOutput {

    override suspend fun isGdprApplicable(): Boolean =
        gdprManager.get().getConsentState().let { it == ConsentState.DIALOG_OPENED || it == ConsentState.DIALOG_CLOSED }

    override fun showConsentPreferences() {
        activityLifecycleService.get().activity?.let { gdprManager.get().showPreferences(it) }
    }
}
