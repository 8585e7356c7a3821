/*
 * Runtime qualifier that distinguishes news navigation bindings from other same-typed ones.
 */
package com.garvolor.colorbynumber.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class NewsNavigation
