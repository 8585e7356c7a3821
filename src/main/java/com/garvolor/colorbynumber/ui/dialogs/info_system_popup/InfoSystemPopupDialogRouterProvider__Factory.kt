/*
 * Builds InfoSystemPopupDialogRouterProvider for Toothpick by looking up a FragmentRouter in the
 * scope it is given, which is also the target scope. All annotation flags are false, so how often
 * a provider is made depends on the binding.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class InfoSystemPopupDialogRouterProvider__Factory :
    Factory<InfoSystemPopupDialogRouterProvider> {
    override fun createInstance(scope: Scope): InfoSystemPopupDialogRouterProvider {
        return InfoSystemPopupDialogRouterProvider(
            getTargetScope(scope).getInstance(FragmentRouter::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
