package com.garvolor.colorbynumber.domain.core

import kotlinx.coroutines.CoroutineScope

/**
 * What a screen gives its interactors: the coroutine scope their work runs in, which lives as
 * long as the screen's view model, and the screen's key.
 */
interface IFragmentInteractorParams {

    val coroutineScope: CoroutineScope

    val screenKey: String
}
