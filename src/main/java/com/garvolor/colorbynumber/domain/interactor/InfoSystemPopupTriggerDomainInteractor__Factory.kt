/*
 * createInstance resolves the constructor's two dependencies from the scope Toothpick passes in.
 * The annotation checks all answer false, so nothing in this factory ties the instance to a scope
 * or keeps it.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for InfoSystemPopupTriggerDomainInteractor: unscoped, built from the requesting scope.
 */
class InfoSystemPopupTriggerDomainInteractor__Factory : Factory<InfoSystemPopupTriggerDomainInteractor> {
    override fun createInstance(scope: Scope): InfoSystemPopupTriggerDomainInteractor {
        val targetScope = getTargetScope(scope)
        // Arguments follow constructor order: IInfoSystemInteractor first, then SaveableState,
        // which the class delegates to.
        return InfoSystemPopupTriggerDomainInteractor(targetScope.getInstance(com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor::class.java),
            targetScope.getInstance(com.garvolor.colorbynumber.ui.infosystem.SaveableState::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
