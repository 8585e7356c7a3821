/*
 * Interactor with no dependencies and no state. Its init does nothing, whether or not the dialog
 * is restored.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.IDeleteImageDialogInteractorDi
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import javax.inject.Inject

class DeleteImageDialogInteractor @Inject constructor() : BaseInteractor(),
    IDeleteImageDialogInteractorDi {

    override fun init(restored: Boolean) {}
}
