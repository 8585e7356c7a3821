package com.garvolor.colorbynumber.utils

import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import toothpick.Factory
import toothpick.Scope

class AsyncLayoutInflaterInitializer__Factory : Factory<AsyncLayoutInflaterInitializer> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each request builds a new initializer around whatever IAsyncLayoutInflater the same scope
   * provides. Every annotation flag is false, so none of them marks it as scoped, singleton or
   * releasable.
   */
  override fun createInstance(scope: Scope): AsyncLayoutInflaterInitializer {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAsyncLayoutInflater::class.java) as IAsyncLayoutInflater
    return AsyncLayoutInflaterInitializer(
        param1
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
