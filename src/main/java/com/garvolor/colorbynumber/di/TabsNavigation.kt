/*
 * Runtime qualifier for TabsNavigation bindings, distinct from TabNavigation despite the similar
 * name.
 */
package com.garvolor.colorbynumber.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class TabsNavigation
