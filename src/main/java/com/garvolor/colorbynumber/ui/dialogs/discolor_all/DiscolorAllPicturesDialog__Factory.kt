/*
 * Creates a DiscolorAllPicturesDialog with its no-argument constructor, then fills its injected
 * members from the requesting scope. Every annotation query answers false, so no dialog instance
 * is cached.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DiscolorAllPicturesDialog__Factory : Factory<DiscolorAllPicturesDialog> {

    private val memberInjector: MemberInjector<DiscolorAllPicturesDialog> = DiscolorAllPicturesDialog__MemberInjector()

    override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.discolor_all.DiscolorAllPicturesDialog {
        val targetScope = getTargetScope(scope)
        val instance = DiscolorAllPicturesDialog()
        // The dialog's member injector first fills the BaseDialogFragmentView members and then
        // sets the view model, so both are set before the instance is returned.
        memberInjector.inject(instance, targetScope)
        return instance
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
