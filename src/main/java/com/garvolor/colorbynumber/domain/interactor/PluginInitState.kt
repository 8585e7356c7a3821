package com.garvolor.colorbynumber.domain.interactor

/**
 * Where the plugin's initialization at app start is: not done yet, or done.
 */
enum class PluginInitState {
    NONE,
    SUCCESS,
}
