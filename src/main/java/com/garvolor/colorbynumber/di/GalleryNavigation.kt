/*
 * Runtime-retained qualifier that marks the gallery variant among same-typed injected bindings.
 */
package com.garvolor.colorbynumber.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class GalleryNavigation
