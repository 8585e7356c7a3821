/*
 * Qualifier, kept at runtime, picking the global navigation binding among same-typed ones.
 */
package com.garvolor.colorbynumber.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class GlobalNavigation
