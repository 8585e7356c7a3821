package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer

/**
 * The info-system popup's view model as the dialog sees it: the background picture, message and
 * button text, its saved state, the button and the close (back) press.
 */
interface IInfoSystemPopupDialogViewModel : IViewModelInitializer {

    val backgroundId: LiveData<Int>

    val message: LiveData<String>

    val button: LiveData<String?>

    fun getState(): Bundle

    fun onRestoreState(bundle: Bundle?)

    fun onButtonClicked()

    fun onBackPressed()
}
