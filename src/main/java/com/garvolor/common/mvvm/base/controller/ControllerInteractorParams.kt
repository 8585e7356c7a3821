/*
 * Bundles the application scope, coroutine scope, dispatchers and a screen key into
 * ControllerParams. Because of the IControllerScreenKey qualifier, the key resolves from its own
 * String binding rather than from any unqualified String.
 */
package com.garvolor.common.mvvm.base.controller

import controller.ControllerParams

import toothpick.InjectConstructor

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

@InjectConstructor
class ControllerInteractorParams(
    override val applicationScope: @JvmSuppressWildcards IApplicationScope,
    override val coroutineScope: @JvmSuppressWildcards
    ICoroutineScope,
    override val dispatchers: @JvmSuppressWildcards
    IDispatchers,
    @IControllerScreenKey override val screenKey: String,
) : ControllerParams
