/*
 * Implements IFragmentTabInteractor with no behaviour of its own. init ignores its argument, and
 * every other override only calls the interface's default implementation through super.
 */
package com.garvolor.colorbynumber.domain.interactor.my_work

import com.garvolor.common.mvvm.base.scope.ExitReason
import javax.inject.Inject

class MyWorkTabFragmentInteractor @Inject constructor(): IFragmentTabInteractor {

    /**
     * The restored flag is ignored, so a restored instance and a fresh one start the same way.
     */
    override fun init(restored: Boolean) {}

    override fun onRestoreInstanceState() {
        super.onRestoreInstanceState()
    }

    override fun onSaveInstanceState() {
        super.onSaveInstanceState()
    }

    override fun onViewResumed() {
        super.onViewResumed()
    }

    override fun onViewPaused() {
        super.onViewPaused()
    }

    override fun onExit(exitReason: ExitReason) {
        super.onExit(exitReason)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
