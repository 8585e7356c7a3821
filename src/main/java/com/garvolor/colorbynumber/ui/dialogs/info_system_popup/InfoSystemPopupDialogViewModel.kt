/*
 * View model for the info-system popup. It turns its State-held arguments into LiveData for the
 * background, message and button, and forwards clicks and back presses to the interactor, the
 * actions and the router. A saved flag makes sure the shown and created events are sent once per
 * popup, not again after the state is restored.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.domain.interactor.dialogs.InfoSystemPopupDialogState as InfoSystemPopupArgs
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogRouter as InfoSystemPopupRouter
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.IInfoSystemPopupDialogViewModel as InfoSystemPopupContract
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.mvvm.base.interactor.State

class InfoSystemPopupDialogViewModel @Inject constructor(
    val interactor: IInfoSystemPopupDialogInteractor,
    val router: InfoSystemPopupRouter,
    val arguments: State<InfoSystemPopupArgs>,
    val infoSystemActions: IInfoSystemActions,
    applicationScope: IApplicationScope
) : ViewModelBase(),
    InfoSystemPopupContract {

    override val backgroundId = MutableLiveData<Int>()
    override val message = MutableLiveData<String>()
    override val button = MutableLiveData<String?>()
    /**
     * Goes into the bundle from getState. It stops onRestoreState from launching the show and
     * create work a second time.
     */
    private var viewInitialized = false

    /**
     * The bundle holds only the initialized flag. The content is rebuilt from arguments in init.
     */
    override fun getState(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)
        return bundle
    }

    /**
     * With a null bundle the flag keeps its current value, false on a new instance, so both
     * coroutines start. A restored bundle saved after the first start holds true, so nothing is
     * relaunched. The flag turns true as soon as the work is launched, before either coroutine
     * finishes.
     */
    override fun onRestoreState(bundle: Bundle?) {
        bundle?.let { viewInitialized = it.getBoolean(ARG_VIEW_INITIALIZED) }
        if (!viewInitialized) {
            viewModelScope.launch { initViewCoroutine(this@InfoSystemPopupDialogViewModel) }
            viewModelScope.launch { initDataCoroutine(this@InfoSystemPopupDialogViewModel) }
            viewInitialized = true
        }
    }

    override fun onButtonClicked() {
        viewModelScope.launch { buttonClickedCoroutine(this@InfoSystemPopupDialogViewModel) }
    }

    override fun onBackPressed() {
        viewModelScope.launch { backPressedCoroutine(this@InfoSystemPopupDialogViewModel) }
    }

    /**
     * Reads arguments afresh for each field. The restored flag is not used, so the LiveData is
     * refilled the same way every time.
     */
    override fun init(restored: Boolean) {
        // Only CUSTOM_LINK gets a background. EVENT, DAILY and INAPP throw IllegalStateException
        // through error().
        backgroundId.value = when (arguments.get().type) {
            InfoSystemItemType.CUSTOM_LINK -> R.drawable.isa_promo_default
            InfoSystemItemType.EVENT -> error("wrong infoblock type")
            InfoSystemItemType.DAILY -> error("wrong infoblock type")
            InfoSystemItemType.INAPP -> error("wrong infoblock type")
        }
        message.value = arguments.get().text
        // Stored in nullable LiveData, but buttonText itself is non-null.
        button.value = arguments.get().buttonText
    }

    companion object {
        private const val ARG_VIEW_INITIALIZED = "ARG_VIEW_INITIALIZED"
    }
}

// The popup is on screen: its show goes to analytics.
private fun initViewCoroutine(viewModel: InfoSystemPopupDialogViewModel) {
    // Runs without suspending and uses the infoSystemId from the same arguments state as init.
    viewModel.infoSystemActions.onInfoBlockShown(viewModel.arguments.get().infoSystemId)
}

// The show is recorded in the info system's store (its time and count).
private suspend fun initDataCoroutine(viewModel: InfoSystemPopupDialogViewModel) {
    viewModel.interactor.onDialogCreated()
}

// The button records the click, reports it (a link block opens its link) and closes the popup.
private suspend fun buttonClickedCoroutine(viewModel: InfoSystemPopupDialogViewModel) {
    // The interactor runs first, then the action is reported, and the router closes the popup
    // last, after both have returned.
    viewModel.interactor.onButtonClicked()
    viewModel.infoSystemActions.onInfoBlockClicked(viewModel.arguments.get().infoSystemId)
    viewModel.router.closeInfoSystemPopupDialog()
}

// Close (back) closes the popup without a click.
private suspend fun backPressedCoroutine(viewModel: InfoSystemPopupDialogViewModel) {
    // Neither the interactor nor infoSystemActions is called here.
    viewModel.router.closeInfoSystemPopupDialog()
}
