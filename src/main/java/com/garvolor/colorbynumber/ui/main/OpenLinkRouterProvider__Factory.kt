/*
 * Creates OpenLinkRouterProvider for Toothpick. It resolves the ExtendedRouter bound under the
 * GlobalNavigation qualifier from the requesting scope and passes it to the constructor.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import toothpick.Factory
import toothpick.Scope

class OpenLinkRouterProvider__Factory : Factory<OpenLinkRouterProvider> {
    public override fun createInstance(scope: Scope): OpenLinkRouterProvider {
      val targetScope = getTargetScope(scope)
      // The name string is the qualifier annotation's fully qualified class name, which is the key
      // Toothpick uses for named bindings. An unnamed ExtendedRouter binding is therefore not used
      // here.
      val param1 = targetScope.getInstance(ExtendedRouter::class.java, "com.garvolor.colorbynumber.di.GlobalNavigation")!!
      return OpenLinkRouterProvider(param1)
    }

    public override fun getTargetScope(scope: Scope): Scope {
      return scope
    }

    public override fun hasScopeAnnotation(): Boolean {
      return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
    }
}
