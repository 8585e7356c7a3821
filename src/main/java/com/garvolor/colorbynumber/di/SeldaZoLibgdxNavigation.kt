/*
 * Runtime qualifier selecting the SeldaZoLibgdxNavigation binding among same-typed bindings.
 */
package com.garvolor.colorbynumber.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SeldaZoLibgdxNavigation
