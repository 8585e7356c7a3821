/*
 * A Toothpick factory for NoConnectionDialog. It creates the dialog with its no-argument
 * constructor, then fills its fields through NoConnectionDialog__MemberInjector from the
 * requesting scope. With every annotation query false, each request yields a new dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName")
class NoConnectionDialog__Factory : Factory<NoConnectionDialog> {

    /**
     * This injector sets the dialog's viewModel and then delegates to the base dialog's injector.
     */
    private val memberInjector: MemberInjector<NoConnectionDialog> =
        NoConnectionDialog__MemberInjector()

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): NoConnectionDialog {
        val targetScope = getTargetScope(scope)
        // The constructor takes nothing, so every dependency arrives through the injection on the
        // next line. Any field read before that is still unset.
        val noConnectionDialog = NoConnectionDialog()
        memberInjector.inject(noConnectionDialog, targetScope)
        return noConnectionDialog
    }
}
