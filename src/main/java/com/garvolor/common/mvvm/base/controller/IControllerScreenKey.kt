/*
 * Qualifier kept at runtime that marks the screen-key String binding.
 */
package com.garvolor.common.mvvm.base.controller

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IControllerScreenKey
