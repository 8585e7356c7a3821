/*
 * Toothpick factory that builds a ListsConverter by resolving Json from the scope it is handed,
 * since getTargetScope returns that scope unchanged. Every annotation flag returns false, so
 * Toothpick treats the converter as unscoped and does not tie the instance to any scope.
 */
package com.garvolor.colorbynumber.data.db.room.converter

import kotlinx.serialization.json.Json

import toothpick.Factory
import toothpick.Scope

// @Inject factory for com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
internal class ListsConverter__Factory : Factory<ListsConverter> {
  override fun createInstance(scope: Scope): ListsConverter {
    val param0 = getTargetScope(scope).getInstance(Json::class.java) as Json
    return ListsConverter(param0)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
