/*
 * Holds a settable, nullable Toothpick Scope for other injected code to share.
 */
package com.garvolor.common.mvvm.base.controller

import javax.inject.Inject

import toothpick.Scope

class AssemblyScopeProvider @Inject constructor() {
    var scope: Scope? = null
}
