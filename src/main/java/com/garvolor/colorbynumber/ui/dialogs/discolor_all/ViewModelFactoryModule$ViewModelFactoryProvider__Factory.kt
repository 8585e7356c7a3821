/*
 * Builds a ViewModelFactoryProvider for Toothpick by taking a Scope, a default Bundle, a
 * SavedStateRegistryOwner and a ViewModelStoreOwner from the scope it is handed. Those four values
 * are passed in constructor order. No flag is set, so each request makes a new provider. The view
 * model cache lives in the store owner, not in this factory.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory`: Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

    private val isSingleton = false
    private val isScoped = false
    private val isEager = false
    private val isReleasable = false


    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
        val target = getTargetScope(scope)
        // All four lookups use the scope handed in, because getTargetScope returns it unchanged.
        // Any of them that is not bound there makes creation fail.
        val p0 = target.getInstance(Scope::class.java)
        val p1 = target.getInstance(Bundle::class.java)
        val p2 = target.getInstance(SavedStateRegistryOwner::class.java)
        val p3 = target.getInstance(ViewModelStoreOwner::class.java)
        return ViewModelFactoryModule.ViewModelFactoryProvider(
                p0,
                p1,
                p2,
                p3
        )
    }

    override fun getTargetScope(scope: Scope): Scope {

        return scope

    }

    override fun hasScopeAnnotation(): Boolean {
        return isScoped
    }

    override fun hasSingletonAnnotation(): Boolean {
        return isSingleton
    }

    override fun hasReleasableAnnotation(): Boolean {
        return isReleasable
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return isEager
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return isEager
    }

}
