package com.garvolor.colorbynumber.domain.core

/**
 * Base of the interactors of dialog screens.
 */
abstract class BaseDialogInteractor : BaseInteractor()
