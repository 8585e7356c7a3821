package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.first_launch.api.FirstLaunchDomainApi

/**
 * Hands the first-launch library what it needs from the app.
 */
interface IFirstLaunchDependencyInteractor : FirstLaunchDomainApi.IFirstLaunchDependency {
    override suspend fun doFirstLaunchJob()
    override suspend fun isFirstLaunch(): Boolean
    override suspend fun setLaunchSuccess(isOldUser: Boolean)
}
