/*
 * Lets Toothpick create MoshiProvider; the provider has no dependencies, so createInstance ignores
 * the scope and just calls the constructor.
 */
package com.garvolor.colorbynumber.data.di.provider

import toothpick.Factory
import toothpick.Scope

class MoshiProvider__Factory : Factory<MoshiProvider> {

    override fun createInstance(scope: Scope): MoshiProvider {
      return MoshiProvider()
    }

    /**
     * All annotation checks return false, so Toothpick treats this binding as unscoped.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
      }

    override fun hasSingletonAnnotation(): Boolean {
        return false
      }

    override fun hasReleasableAnnotation(): Boolean {
        return false
      }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
      }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
      }

    override fun getTargetScope(scope: Scope): Scope {
      return scope
      }
}
