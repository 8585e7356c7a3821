/*
 * Builds ShopTabNavigatorHolderProvider by looking up the FixedCicerone bound under the
 * NewsNavigation qualifier in the requesting scope. Every flag is false, so a new provider is
 * created for each request.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.colorbynumber.ui.base.ExtendedRouter

import com.garvolor.colorbynumber.navigation.FixedCicerone

import toothpick.Factory
import toothpick.Scope

class ShopTabNavigatorHolderProvider__Factory : Factory<ShopTabNavigatorHolderProvider> {
    override fun createInstance(scope: Scope): ShopTabNavigatorHolderProvider {
        val targetScope = getTargetScope(scope)
        // The name string is the qualifier annotation's fully qualified class name, which is how
        // Toothpick keys qualified bindings. The cast is unchecked because the type argument is
        // erased at runtime.
        val param1 =
            targetScope.getInstance(
                FixedCicerone::class.java,
                "com.garvolor.colorbynumber.di.NewsNavigation"
            ) as FixedCicerone<ExtendedRouter>
        return ShopTabNavigatorHolderProvider(
            param1
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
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
}
