package com.garvolor.colorbynumber.domain.core

import com.garvolor.common.mvvm.base.scope.ExitReason

/**
 * Actions every screen passes to its interactor: the back press and the screen's exit.
 */
interface IBaseActions {

    fun onBackPressed()

    fun onExit(exitReason: ExitReason)
}
