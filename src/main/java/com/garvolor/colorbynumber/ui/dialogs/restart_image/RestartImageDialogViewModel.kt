package com.garvolor.colorbynumber.ui.dialogs.restart_image

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

/**
 * Confirms an image restart by passing the image, tab source and game source held in state to the
 * interactor.
 */
class RestartImageDialogViewModel @Inject constructor(
    private val imageActionsInteractor: IImageActionsInteractor,
    private val state: State<RestartImageDialogState>,
    private val singleJobCoroutineLauncher: SingleJobCoroutineLauncher
): ViewModelBase(), IRestartImageDialogViewModel {
    /**
     * Nothing to prepare on first creation or on restore, because the dialog's data is read from
     * the injected state.
     */
    override fun init(restored: Boolean) {}

    override fun onConfirmationClicked() {
        // Runs at most once; further clicks are ignored
        singleJobCoroutineLauncher.lockForever {
            // All three fields are read from the same state object when the launched job builds
            // the restart's arguments.
            imageActionsInteractor.onRestartImageConfirmed(
                imageArg = state.get().imageArg,
                tabsSource = state.get().tabsSource,
                gameSource = state.get().gameSource
            )
        }
    }
}
