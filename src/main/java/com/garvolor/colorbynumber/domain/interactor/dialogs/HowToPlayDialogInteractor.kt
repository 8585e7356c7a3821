/*
 * Closes the how-to-play dialog through its router, whether the user presses back or taps done;
 * both paths launch the same closeFragment call on the fragment's coroutine scope, and init does
 * nothing on a first or restored start.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.BaseDialogInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import javax.inject.Inject
import kotlinx.coroutines.launch

class HowToPlayDialogInteractor @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val router: IHowToPlayDialogRouter,
) : BaseDialogInteractor(), IHowToPlayDialogInteractorDi {

    override fun init(restored: Boolean) = Unit

    override fun onBackPressed() {
        params.coroutineScope.launch {
            router.closeFragment()
        }
    }
    override fun onDoneClicked() {
        params.coroutineScope.launch {
            router.closeFragment()
        }
    }
}
