/*
 * Toothpick factory for GLVersionChecker. All annotation checks return false, so no instance is
 * kept as a singleton. Each createInstance call builds a new checker from the Context that the
 * requesting scope provides.
 */
package com.garvolor.colorbynumber.utils

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GLVersionChecker__Factory : Factory<GLVersionChecker> {
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun createInstance(scope: Scope): GLVersionChecker {
        val targetScope = getTargetScope(scope) 
        // The Context is whatever the requesting scope has bound for Context::class.java, because
        // getTargetScope returns that same scope.
        val param1 = targetScope.getInstance(Context::class.java)
        return GLVersionChecker(param1, )
    }
  }
