package com.garvolor.colorbynumber.ui.main

import com.garvolor.common.mvvm.api.CommonMvvmApi.IMainActivityClassProvider

/**
 * Names [MainActivity] as the app's main activity, for the services that watch its state.
 */
class MainActivityClassProvider : IMainActivityClassProvider {
    @Suppress("UNCHECKED_CAST")
    override val activityClass: Class<Any> = MainActivity::class.java as Class<Any>
}
