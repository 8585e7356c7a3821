/*
 * Builds NoMoreHintsDialog instances for Toothpick. createInstance constructs the dialog with its
 * no-argument constructor and hands it to the member injector, which fills its injected fields
 * from the same scope. Every annotation query answers false, so Toothpick neither caches the
 * dialog nor moves its creation to another scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NoMoreHintsDialog__Factory : Factory<NoMoreHintsDialog> {
    /**
     * One injector is held per factory and reused for each dialog it creates.
     */
    private val memberInjector: MemberInjector<NoMoreHintsDialog> = NoMoreHintsDialog__MemberInjector()

    override fun createInstance(scope: Scope): NoMoreHintsDialog {
        @Suppress("NAME_SHADOWING")
        val scope = getTargetScope(scope)
        val noMoreHintsDialog = NoMoreHintsDialog()
        memberInjector.inject(noMoreHintsDialog, scope)
        return noMoreHintsDialog
    }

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
