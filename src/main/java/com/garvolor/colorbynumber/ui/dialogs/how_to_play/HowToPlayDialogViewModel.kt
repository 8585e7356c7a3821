package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import common.ICoroutineScope
import javax.inject.Inject

class HowToPlayDialogViewModel @Inject constructor(
): ViewModelBase(),  ICoroutineScope {

    /**
     * Nothing to set up or restore, so the restored flag is ignored.
     */
    override fun init(restored: Boolean) {

    }

}
