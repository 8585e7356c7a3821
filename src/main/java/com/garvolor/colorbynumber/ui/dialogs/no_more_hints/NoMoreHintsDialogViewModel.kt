package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import androidx.lifecycle.asLiveData
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoMoreHintsDialogState
import javax.inject.Inject
import kotlinx.coroutines.launch

class NoMoreHintsDialogViewModel @Inject constructor(
    val router: INoMoreHintsDialogRouter,
    val args: State<NoMoreHintsDialogState>,
    val popupInteractor: IPopupInteractor,
    val applicationScope: IApplicationScope,
    val noMoreHintsDialogInteractor: INoMoreHintsDialogInteractor,
) : ViewModelBase(), INoMoreHintsDialogViewModel {
    override val screenStatus = noMoreHintsDialogInteractor.screenStatus.asLiveData()

    override fun init(restored: Boolean) = Unit
    override fun onAdsClicked() {
        // Launched in applicationScope, not viewModelScope, so clearing this view model does not
        // cancel it through viewModelScope.
        // The game is asked to show the rewarded video for the hints; the dialog stays under it (a
        // missing ad opens its dialog over this one).
        applicationScope.launch {
            noMoreHintsDialogInteractor.onAdsClicked()
            popupInteractor.invokeAction(popupInteractor.showRewardAdForHints(args.get().increaseBy, args.get().currentGameInfo))
        }
    }
    override fun onStoreClicked() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            noMoreHintsDialogInteractor.onStoreClicked()
            router.openShopFromNoMoreHintsDialog()
        }
    }
    override fun onBackPressed() {
        // Also launched in applicationScope, so the back action is not cancelled along with
        // viewModelScope.
        applicationScope.launch {
            noMoreHintsDialogInteractor.onBackPressed()
            router.closeNoMoreHintsDialog()
        }
    }
}
