package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.SomethingWentWrongDialogState
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.PopupName
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.ISomethingWentWrongDialogViewModel

class SomethingWentWrongDialogViewModel @Inject constructor(
    private val router: ISomethingWentWrongDialogRouter,
    private val args: State<SomethingWentWrongDialogState>,
    private val popupInteractor: IPopupInteractor,
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val interactor: ISomethingWentWrongDialogInteractor,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
): ViewModelBase(), ISomethingWentWrongDialogViewModel {
    override fun init(restored: Boolean) {
        // Runs on applicationScope rather than the view model's own scope, so the report is not
        // tied to this view model. A restored dialog does not report again.
        if (!restored) applicationScope.launch(dispatchers.io) { analyticsInteractor.popupShown(PopupName.SOMETHING_WENT_WRONG) }
    }

    override fun onTryAgain() {
        // Try again and back press share one SingleJobCoroutineLauncher instance, so both go
        // through its lockForever.
        // The dialog closes, then its retry action goes out to whoever opened it.
        singleJobCoroutineLauncher.lockForever {
            router.closeSomethingWentWrongDialog()
            popupInteractor.invokeAction(args.get().popupAction)
        }
    }

    override fun onBackPressed() {
        singleJobCoroutineLauncher.lockForever { interactor.onBackPressed() }
    }
}
