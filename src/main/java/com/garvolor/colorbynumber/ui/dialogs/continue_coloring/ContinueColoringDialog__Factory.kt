/*
 * Toothpick factory for ContinueColoringDialog: it builds the dialog with its no-argument
 * constructor, then fills its fields through ContinueColoringDialog__MemberInjector using the
 * given scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class ContinueColoringDialog__Factory : Factory<ContinueColoringDialog> {
    private val memberInjector: MemberInjector<ContinueColoringDialog> =
        ContinueColoringDialog__MemberInjector()

    override fun createInstance(scope: Scope): ContinueColoringDialog {
        val target = getTargetScope(scope)
        val continueColoringDialog = ContinueColoringDialog()
        // Nothing is injected through the constructor, so the dialog's fields stay unset until
        // this call returns.
        memberInjector.inject(continueColoringDialog, target)
        return continueColoringDialog
    }

    /**
     * The dialog is built in the scope it is requested from, since no scope annotation is
     * declared.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
