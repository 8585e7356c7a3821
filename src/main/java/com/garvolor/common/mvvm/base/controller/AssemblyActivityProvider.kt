/*
 * Holds a settable, nullable Activity that other injected code can share.
 */
package com.garvolor.common.mvvm.base.controller

import android.app.Activity

import javax.inject.Inject

class AssemblyActivityProvider @Inject constructor() {
    var activity: Activity? = null
}
