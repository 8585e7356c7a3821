package com.garvolor.colorbynumber.domain.core

import com.garvolor.common.mvvm.base.scope.ExitReason

/**
 * Base of screen interactors: subclasses implement init; the other lifecycle calls and the base
 * actions do nothing unless overridden.
 */
abstract class BaseInteractor : IInteractorInitializer, IBaseActions {

    abstract override fun init(restored: Boolean)

    override fun onSaveInstanceState() {}

    override fun onRestoreInstanceState() {}

    override fun onDestroy() {}

    override fun onBackPressed() {}

    override fun onExit(exitReason: ExitReason) {}
}
