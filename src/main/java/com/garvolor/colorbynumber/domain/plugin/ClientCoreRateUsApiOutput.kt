/*
 * Handles the core's rate-us request in two independent coroutines on the application scope. One
 * opens the custom popup through the router right away; the other waits for an activity and then
 * tells the rate-us interactor that the popup was shown.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApiOutput
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.colorbynumber.ui.dialogs.rateus.ICustomRateUsRouter

class ClientCoreRateUsApiOutput @Inject constructor(
	private val router: ICustomRateUsRouter,
	private val domainActivityTracker: IDomainActivityTracker,
	private val applicationScope: IApplicationScope,
	private val rateUsCommunicatorInteractor: IRateUsCommunicatorInteractor,
) : ICoreRateUsApiOutput {

	override fun showCustomPopup(completion: () -> Unit) {
		// UNDISPATCHED runs the router call on the calling thread up to its first suspension, so
		// the popup starts before this method returns. This class never invokes completion; it is
		// passed to the router untouched.
		applicationScope.launch(
			start = CoroutineStart.UNDISPATCHED,
			block = {
				router.showCustomPopup(completion)
			},
		)
		// This coroutine is dispatched normally and is not joined to the first one, so
		// onCustomPopupShown runs only after awaitActivity resumes, whether or not the popup
		// coroutine has finished.
		applicationScope.launch(block = {
			domainActivityTracker.awaitActivity()
			rateUsCommunicatorInteractor.onCustomPopupShown()
		})
	}

}
