/*
 * Runtime qualifier selecting the MyWorkNavigation binding when several share one type.
 */
package com.garvolor.colorbynumber.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class MyWorkNavigation
