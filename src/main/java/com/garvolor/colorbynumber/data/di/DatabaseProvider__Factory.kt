/*
 * Toothpick factory that builds a DatabaseProvider from the Context and ListsConverter bound in
 * the requesting scope. All annotation flags return false, so no scoping, singleton reuse or
 * releasing is requested.
 */
package com.garvolor.colorbynumber.data.di

import android.content.Context
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class DatabaseProvider__Factory : Factory<com.garvolor.colorbynumber.data.di.DatabaseProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.di.DatabaseProvider {
    // Resolved once for both lookups; it is the incoming scope itself.
    val targetScope = getTargetScope(scope)
    // The cast assumes the binding yields that type; anything else throws ClassCastException.
    val context = targetScope.getInstance(Context::class.java) as Context
    val listsConverter = targetScope.getInstance(ListsConverter::class.java) as ListsConverter
    return com.garvolor.colorbynumber.data.di.DatabaseProvider(context, listsConverter)
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
