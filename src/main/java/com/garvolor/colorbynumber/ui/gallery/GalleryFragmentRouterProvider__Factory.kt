/*
 * Builds a GalleryFragmentRouterProvider for Toothpick by resolving FragmentRouter in the
 * requesting scope and passing it to the constructor. The target scope is the one given, and every
 * annotation flag answers false, so the factory asks for no singleton, scoping or release of the
 * provider or of what it provides.
 */
package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class GalleryFragmentRouterProvider__Factory : Factory<GalleryFragmentRouterProvider> {


    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): GalleryFragmentRouterProvider {
        
        val instance: GalleryFragmentRouterProvider = GalleryFragmentRouterProvider(
            getTargetScope(scope).getInstance(FragmentRouter::class.java) as FragmentRouter
        )

        return instance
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

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
