package com.garvolor.colorbynumber.domain.interactor.my_work

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.interactor.gallery.TabInteractorDi
import com.garvolor.common.mvvm.base.scope.ExitReason

/**
 * A tab's interactor with the whole screen lifecycle: init is the tab's own, every other call does
 * nothing unless the tab overrides it.
 */
interface IFragmentTabInteractor : TabInteractorDi, IInteractorInitializer, IBaseActions {

    override fun onRestoreInstanceState() {}

    override fun onSaveInstanceState() {}

    fun onViewResumed() {}

    fun onViewPaused() {}

    override fun onExit(exitReason: ExitReason) {}

    override fun onDestroy() {}

    override fun onBackPressed() {}
}
