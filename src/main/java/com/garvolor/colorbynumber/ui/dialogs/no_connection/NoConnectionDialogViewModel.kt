/*
 * Backs the no-connection dialog. init publishes the retry-button flag from the arguments and,
 * only on a fresh open, logs the popup to analytics on the io dispatcher in the application scope.
 * Retry and back each build a suspend job and pass it to singleJobCoroutineLauncher.lockForever.
 * Those jobs read the arguments through State when they run. Retry closes the dialog through the
 * router before posting the retry action. Back posts the close action only.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogArgs
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogRouter
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.PopupName
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.ui.dialogs.no_connection.INoConnectionDialogViewModel
import androidx.lifecycle.MutableLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

class NoConnectionDialogViewModel @Inject constructor(
    internal val router: INoConnectionDialogRouter,
    internal val popupInteractor: IPopupInteractor,

    private val arguments: State<INoConnectionDialogArgs>,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,

    internal val analyticsInteractor: IAnalyticsInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher
) : ViewModelBase(), INoConnectionDialogViewModel {

    /**
     * Holds no value until init runs, so observers see nothing before then.
     */
    override val showRetryButton =
        MutableLiveData<Boolean>()

    /**
     * The init job is launched only when the dialog is not restored.
     */
    override fun init(restored: Boolean) {
        if (!restored) applicationScope.launch(
            dispatchers.io, block = initJob()
        )

        // This runs on both the fresh and the restored path, so a recreated view gets the flag
        // again. Setting value requires the main thread.
        showRetryButton.value = arguments().showRetryButton
    }

    /**
     * Both user actions go through the same launcher instance.
     */
    override fun onBackPressed() {
        singleJobCoroutineLauncher.lockForever(onBackPressedJob())
    }

    override fun onRetry() {
        singleJobCoroutineLauncher.lockForever(onRetryJob())
    }

    // The popup's appearance goes to analytics.
    private fun initJob(): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
        analyticsInteractor.popupShown(PopupName.NO_CONNECTION)
    }

    // Retry closes the dialog, then posts its retry action to whoever opened it.
    private fun onRetryJob(): suspend () -> Unit = {
        router.closeNoConnectionDialog()
        popupInteractor.invokeAction(arguments().popupAction)
    }

    // Back posts the close action and leaves the closing to whoever handles it.
    private fun onBackPressedJob(): suspend () -> Unit = {
        popupInteractor.invokeAction(arguments().closePopupAction)
    }

    /**
     * Reads State on every call rather than caching it, so each job sees the value State holds
     * when that job runs.
     */
    private fun arguments(): INoConnectionDialogArgs =
        arguments.get()
}
