package com.garvolor.logger

/**
 * Settings for [Logger]: the android.util.Log tag its lines are written under.
 */
class LoggerConfig(
    val tag: String = DEFAULT_TAG,
) {
    private companion object {
        const val DEFAULT_TAG = "Logger"
    }
}
