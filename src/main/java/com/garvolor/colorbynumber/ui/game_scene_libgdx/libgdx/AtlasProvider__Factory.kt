/*
 * Toothpick factory that builds an AtlasProvider with the FilesExt resolved from the requesting
 * scope. All five annotation flags are false, so the one-per-scope instance comes from the
 * module's singleton binding of IAtlasProvider, not from this class.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.libgdx.FilesExt
import toothpick.Factory
import toothpick.Scope

class AtlasProvider__Factory : Factory<AtlasProvider> {
  override fun createInstance(scope: Scope): AtlasProvider {
    val filesExt = getTargetScope(scope).getInstance(FilesExt::class.java)
    return AtlasProvider(filesExt)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
