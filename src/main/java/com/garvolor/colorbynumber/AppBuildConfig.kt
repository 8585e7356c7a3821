/*
 * Injectable wrapper that reads the SHOW_FPS build flag on each access.
 */
package com.garvolor.colorbynumber

import com.garvolor.colorbynumber.oilpainting.BuildConfig
import javax.inject.Inject

class AppBuildConfig @Inject constructor() {
    val isShowFps: Boolean
        get() = BuildConfig.SHOW_FPS
}
