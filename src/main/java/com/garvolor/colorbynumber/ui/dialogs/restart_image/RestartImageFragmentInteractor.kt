/*
 * Fragment-level interactor for the restart dialog with no dependencies; init does nothing whether
 * or not state was restored.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestartImageDialogInteractorDi

class RestartImageFragmentInteractor @Inject constructor(

): BaseFragmentInteractor(), IRestartImageDialogInteractorDi {
    override fun init(restored: Boolean) {}
}
