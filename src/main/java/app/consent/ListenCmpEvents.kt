/*
 * Reacts to the CMP adapter's status flow in two coroutines launched in the given scope. The first
 * turns statuses into manager states and dialog states and offers them to the controller's
 * channels. The second talks to the remote repository. It refreshes when the notice is shown, and
 * on a consent change it reads the consent string from prefs and saves it. The returned Job
 * belongs to the second coroutine.
 */
package app.consent

import app.consent.ConsentManager2.ManagerState
import app.consent.ConsentManager3.CmpStatus
import app.consent2.ConsentState
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@FlowPreview
@InternalCoroutinesApi
internal class ListenCmpEvents(private val controller: ConsentManager2) {
    private companion object {
        /**
         * Key passed to prefsRepository.transform to read the stored consent string.
         */
        const val TC_STRING = "IABTCF_TCString"
    }

    @InternalCoroutinesApi
    @FlowPreview
    fun listen(scope: CoroutineScope): Job {
        // CONSENT_CHANGED leaves the state channels untouched because it is handled only by the
        // second collector.
        scope.launch {
            controller.cmpAdapter
                .getStatusFlow()
                .collect { value ->
                    when (value) {
                        CmpStatus.READY ->
                            controller.managerStateFlow.offer(ManagerState.READY)

                        CmpStatus.ERROR ->
                            controller.managerStateFlow.offer(ManagerState.ERROR)

                        CmpStatus.SHOW_NOTICE ->
                            controller.finalStateFlow.offer(ConsentState.DIALOG_OPENED)

                        CmpStatus.HIDE_NOTICE ->
                            controller.finalStateFlow.offer(ConsentState.DIALOG_CLOSED)

                        CmpStatus.CONSENT_CHANGED -> Unit
                    }
                }
        }

        return scope.launch {
            controller.cmpAdapter
                .getStatusFlow()
                .collect { value ->
                    when (value) {
                        CmpStatus.READY -> Unit
                        CmpStatus.ERROR -> Unit

                        // A shown notice triggers a remote refresh before the user's choice is
                        // made.
                        CmpStatus.SHOW_NOTICE ->
                            controller.remoteRepository.refresh()

                        CmpStatus.HIDE_NOTICE -> Unit

                        CmpStatus.CONSENT_CHANGED -> {
                            // When transform returns null, the error is logged and return@collect
                            // skips only this status, so collection keeps running.
                            val transform = controller.prefsRepository.transform(TC_STRING)
                            val consentString = transform
                                ?: Logger.e("cannot get `$TC_STRING` from shared prefs")
                                    .let { return@collect }
                            // Blank strings are not saved. The personalized flag reflects whether
                            // the CMP is active at the moment of saving.
                            if (consentString.isNotBlank())
                                controller.remoteRepository.saveConsent(
                                    consentString = consentString,
                                    personalized = controller.cmpAdapter.isCmpActive()
                                )
                        }
                    }
                }
        }
    }
}
