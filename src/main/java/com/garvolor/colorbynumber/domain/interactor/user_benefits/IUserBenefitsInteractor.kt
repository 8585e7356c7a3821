package com.garvolor.colorbynumber.domain.interactor.user_benefits

import kotlinx.coroutines.flow.SharedFlow

/**
 * The benefits the player has now (premium, trials, remote-config benefits), published as a
 * flow that replays the latest value.
 */
interface IUserBenefitsInteractor {

    val userBenefitsFlow: SharedFlow<IUserBenefitsModel>

    fun init()

    suspend fun doBeforeSplashClosed()
}
