// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin): the Toothpick factory of the
// CoreAppStateApi stand-in, so App's binding of ICoreAppStateApi to the class can build it.
package com.garvolor.vbplugin.domain.core.apis

import toothpick.Factory
import toothpick.Scope

/** Builds the app state API stand-in; no scope or singleton annotations. */
class CoreAppStateApi__Factory : Factory<CoreAppStateApi> {
    override fun createInstance(scope: Scope): CoreAppStateApi = CoreAppStateApi()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
