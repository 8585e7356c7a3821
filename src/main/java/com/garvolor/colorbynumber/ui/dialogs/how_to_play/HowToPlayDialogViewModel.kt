/*
 * View model for the how-to-play dialog; its init does nothing, whether the model is new or
 * restored.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer
import javax.inject.Inject

class HowToPlayDialogViewModel @Inject constructor(
): ViewModelBase(),  IViewModelInitializer {

    override fun init(restored: Boolean) {

    }

}
