package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.IJsonService
import com.garvolor.colorbynumber.data.JsonService
import com.garvolor.colorbynumber.domain.interactor.AppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.AppStateHandleInteractor
import com.garvolor.colorbynumber.domain.interactor.GameInterruptedInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStateHandleInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameInterruptedInteractor
import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.IRateUsInteractor
import com.garvolor.colorbynumber.domain.interactor.RateUsCommunicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.RateUsInteractor
import com.garvolor.colorbynumber.ui.dialogs.rateus.CustomRateUsRouter
import com.garvolor.colorbynumber.ui.dialogs.rateus.ICustomRateUsRouter
import com.garvolor.colorbynumber.domain.utils.IAsserts
import com.garvolor.colorbynumber.utils.Asserts
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IMainActivityStateRepository
import com.garvolor.common.mvvm.repository.MainActivityStateRepository
import toothpick.config.Module

/**
 * The app's start work, app-wide: the app startup interactor and the app-state, rate-us, deep-link and remote-config pieces it runs through.
 */
class AppStartupModule : Module() {
    init {
        bind(IAppStateHandleInteractor::class.java).to(AppStateHandleInteractor::class.java).singleton()
        // One instance: the rate-us result and the game interruptions pass through its flow/channel.
        bind(IRateUsCommunicatorInteractor::class.java).to(RateUsCommunicatorInteractor::class.java).singleton()
        bind(ICustomRateUsRouter::class.java).to(CustomRateUsRouter::class.java)
        // One instance: its trigger-in-progress flag is shared by all spots.
        bind(IRateUsInteractor::class.java).to(RateUsInteractor::class.java).singleton()
        bind(IGameInterruptedInteractor::class.java).to(GameInterruptedInteractor::class.java).singleton()
        // Remote config JSON from the plugin is read through it (ClientCoreRemoteConfigApiOutput).
        bind(IJsonService::class.java).to(JsonService::class.java).singleton()
        // One instance: the plugin-init state and its waiting callbacks live in it.
        bind(IAppStartupInteractor::class.java).to(AppStartupInteractor::class.java).singleton()
        bind(IAsserts::class.java).to(Asserts::class.java).singleton()
        bind(IMainActivityStateRepository::class.java).to(MainActivityStateRepository::class.java).singleton()
    }
}
