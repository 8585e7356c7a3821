/*
 * Creates GameStartPopupLibgdxFragment for Toothpick with its no-argument constructor, then fills
 * its injected properties from the same scope through
 * GameStartPopupLibgdxFragment__MemberInjector. All annotation checks return false, so the
 * fragment is tied to no scope.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameStartPopupLibgdxFragment__Factory : Factory<GameStartPopupLibgdxFragment> {
    private val memberInjector: MemberInjector<GameStartPopupLibgdxFragment> = GameStartPopupLibgdxFragment__MemberInjector()

    override fun createInstance(scope: Scope): GameStartPopupLibgdxFragment {
        val scope: Scope = getTargetScope(scope)
        val result = GameStartPopupLibgdxFragment()
        // The fragment takes no constructor arguments, so every dependency it has arrives through
        // this call.
        memberInjector.inject(result, scope)
        return result
    }

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
