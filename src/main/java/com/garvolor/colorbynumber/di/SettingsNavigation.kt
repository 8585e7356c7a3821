/*
 * Runtime-retained qualifier tagging settings navigation bindings apart from same-typed ones.
 */
package com.garvolor.colorbynumber.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SettingsNavigation
