package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import dialogs.ISomethingWentWrongDialogInteractor
import dialogs.ISomethingWentWrongDialogRouter
import dialogs.SomethingWentWrongDialogState
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import somethingwrong.ISomethingWentWrongDialogViewModel

class SomethingWentWrongDialogViewModel @Inject constructor(
    router: ISomethingWentWrongDialogRouter,
    private val args: State<SomethingWentWrongDialogState>,
    private val popupInteractor: IPopupInteractor,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val interactor: ISomethingWentWrongDialogInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
): ViewModelBase(), ISomethingWentWrongDialogViewModel {
    override fun init(restored: Boolean) {
        // Runs on applicationScope rather than the view model's own scope, so interactor.init() is
        // not tied to this view model. restored is ignored, and recreation runs init again.
        applicationScope.launch(dispatchers.io) { interactor.init() }
    }

    override fun onTryAgain() {
        // Try again and back press share one SingleJobCoroutineLauncher instance, so both go
        // through its lockForever.
        singleJobCoroutineLauncher.lockForever { interactor.onTryAgain() }
    }

    override fun onBackPressed() {
        singleJobCoroutineLauncher.lockForever { interactor.onBackPressed() }
    }
}
