/*
 * Toothpick factory for the popup fragment. It calls the no-argument constructor and then hands
 * the instance to the fragment member injector, which fills its fields from the same scope. Every
 * flag is false, so each request yields a new fragment.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DifficultySelectorPopupFragment__Factory : Factory<DifficultySelectorPopupFragment> {

    private val difficultySelectorMemberInjector: MemberInjector<DifficultySelectorPopupFragment> =
        DifficultySelectorPopupFragment__MemberInjector()

    override fun createInstance(scope: Scope): DifficultySelectorPopupFragment {
        val targetScope = getTargetScope(scope)
        return DifficultySelectorPopupFragment().apply { difficultySelectorMemberInjector.inject(this, targetScope) }
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
