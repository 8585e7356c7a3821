package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.device.DeviceRepository
import com.garvolor.colorbynumber.data.repository.settings.SettingsRepository
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.SettingsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.ISettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.SettingsInteractor
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import com.garvolor.common.mvvm.repository.AppStateRepository
import com.garvolor.common.mvvm.state.ActivityLifecycleService
import com.garvolor.common.mvvm.state.AppStateService
import com.garvolor.common.mvvm.state.StateImpl
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Scope
import toothpick.config.Module

/**
 * App-wide singletons that MainActivity's view model reads besides its interactor: the settings
 * (repository, its preferences source and the interactor that loads them) and the device facts
 * the landscape rule rests on, the app's started/focused state taken from its activities, and
 * the app's navigator under its interface (the info system popup trigger's router).
 */
class MainViewModelPartsModule : Module() {
    init {
        bind(ISettingsLocalDataSource::class.java).to(SettingsLocalDataSource::class.java).singleton()
        bind(ISettingsRepository::class.java).to(SettingsRepository::class.java).singleton()
        bind(ISettingsInteractor::class.java).to(SettingsInteractor::class.java).singleton()
        bind(IDeviceRepository::class.java).to(DeviceRepository::class.java).singleton()

        // One instance under both names: to() would build a new, unshared service per injection.
        val activityLifecycleService = ActivityLifecycleService()
        bind(ActivityLifecycleService::class.java).toInstance(activityLifecycleService)
        bind(IActivityLifecycleService::class.java).toInstance(activityLifecycleService)
        bind(StateImpl::class.java).singleton()
        bind(AppStateService::class.java).singleton()
        bind(IAppStateRepository::class.java).to(AppStateRepository::class.java).singleton()

        bind(AppNavigator::class.java).to(FragmentRouter::class.java)
    }

    companion object {
        /**
         * Starts what these parts need running for the life of the app: the app state follows the
         * activities' callbacks (the app's start loads the settings snapshot).
         */
        fun start(scope: Scope) {
            val applicationScope = scope.getInstance(IApplicationScope::class.java)
            scope.getInstance(AppStateService::class.java).initialize(applicationScope)
        }
    }
}
