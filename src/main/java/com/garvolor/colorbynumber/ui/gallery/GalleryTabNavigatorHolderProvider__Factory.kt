/*
 * Builds a GalleryTabNavigatorHolderProvider by resolving its qualified FixedCicerone from the
 * caller's scope and passing it to the constructor. Unlike the other factories, it runs no member
 * injector after construction, and every annotation query returns false.
 */
package com.garvolor.colorbynumber.ui.gallery

class GalleryTabNavigatorHolderProvider__Factory : toothpick.Factory<com.garvolor.colorbynumber.ui.gallery.GalleryTabNavigatorHolderProvider> {
  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: toothpick.Scope): com.garvolor.colorbynumber.ui.gallery.GalleryTabNavigatorHolderProvider {
    val targetScope = getTargetScope(scope)
    // The qualifier is passed as the annotation's fully qualified name, matching
    // @GalleryNavigation on the constructor parameter. The lookup uses the raw class, so the cast
    // to FixedCicerone<ExtendedRouter> is unchecked at runtime.
    var cicerone = targetScope.getInstance(com.garvolor.colorbynumber.navigation.FixedCicerone::class.java, "com.garvolor.colorbynumber.di.GalleryNavigation") as com.garvolor.colorbynumber.navigation.FixedCicerone<com.garvolor.colorbynumber.ui.base.ExtendedRouter>
    var galleryTabNavigatorHolderProvider = com.garvolor.colorbynumber.ui.gallery.GalleryTabNavigatorHolderProvider(
      cicerone
    )
    return galleryTabNavigatorHolderProvider
  }
}
