package com.garvolor.colorbynumber.domain.core

/**
 * Base of the interactors of fragment screens.
 */
abstract class BaseFragmentInteractor : BaseInteractor()
