package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.SplashJobsLauncherInteractor
import toothpick.config.Module

/**
 * App-wide jobs of the splash: one launcher for the process, so its launch-once flag holds
 * across activities (its collaborators are bound elsewhere in App's scope).
 */
class SplashJobsModule : Module() {
    init {
        bind(ISplashJobsLauncherInteractor::class.java).to(SplashJobsLauncherInteractor::class.java).singleton()
    }
}
