/*
 * Registers Toothpick bindings in an init block for activity startup, the info-system popup
 * trigger, analytics properties, activity and application tracking, and audio. Bindings marked
 * singleton() or providesSingleton() keep one instance within the scope that installs this module,
 * while the others build a new instance on each injection. The audio dependency, manager,
 * installer and controller are built by provider classes instead of being bound straight to an
 * implementation.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.audio.AudioRepository
import com.garvolor.colorbynumber.data.repository.audio.data_source.IAudioDataSource
import com.garvolor.colorbynumber.domain.interactor.ActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.AudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.repository.IAudioRepository
import com.garvolor.sounds.api.IAudioDependency
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioController
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioInstaller
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioManager
import com.garvolor.colorbynumber.domain.interactor.AnalyticsPropertyInteractor
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsPropertyInteractor
import com.garvolor.colorbynumber.domain.interactor.IInfoSystemPopupTriggerDomainInteractor
import com.garvolor.colorbynumber.domain.interactor.InfoSystemPopupTriggerDomainInteractor
import com.garvolor.colorbynumber.ui.infosystem.InfoSystemPopupTriggerInteractor
import com.garvolor.colorbynumber.ui.infosystem.SaveableState
import com.garvolor.common.lifecycle.ApplicationTracker
import com.garvolor.common.lifecycle.DomainActivityTracker
import com.garvolor.common.lifecycle.IApplicationTracker
import com.garvolor.common.lifecycle.IDomainActivityTracker
import toothpick.config.Module

/**
 * MainActivity's start work, app-wide: the activity startup interactor and the permission, audio and activity-tracking pieces it runs through.
 */
class ActivityStartupModule : Module() {
    init {
        // Unscoped: each injection of IActivityStartupInteractor builds a new
        // ActivityStartupInteractor.
        bind(IActivityStartupInteractor::class.java).to(ActivityStartupInteractor::class.java)
        bind(IInfoSystemPopupTriggerDomainInteractor::class.java).to(InfoSystemPopupTriggerDomainInteractor::class.java)
        // one session-start check for the app: the popup of a new session is offered once
        bind(SaveableState::class.java).to(InfoSystemPopupTriggerInteractor::class.java).singleton()
        // Unscoped like the startup interactor, so each injection gets a new
        // AnalyticsPropertyInteractor.
        bind(IAnalyticsPropertyInteractor::class.java).to(AnalyticsPropertyInteractor::class.java)
        // Both trackers are singletons, so every consumer in the scope shares one tracker and its
        // state.
        bind(IDomainActivityTracker::class.java).to(DomainActivityTracker::class.java).singleton()
        bind(IApplicationTracker::class.java).to(ApplicationTracker::class.java).singleton()
        // audio: one interactor and one library manager for the app
        bind(IAudioInteractor::class.java).to(AudioInteractor::class.java).singleton()
        // The repository is a singleton, but the data source bound below is not, so each injection
        // of IAudioDataSource gets a new AudioDataSource.
        bind(IAudioRepository::class.java).to(AudioRepository::class.java).singleton()
        bind(IAudioDataSource::class.java).to(com.garvolor.colorbynumber.data.repository.audio.data_source.AudioDataSource::class.java)
        // providesSingleton() keeps the provider's first result, so the provider is asked only
        // once within the scope.
        bind(IAudioDependency::class.java).toProvider(AudioApiModule.AudioDataSourceProvider::class.java).providesSingleton()
        bind(IAudioManager::class.java).toProvider(AudioApiModule.AudioApiProvider::class.java).providesSingleton()
        // The installer and controller share one provider class but lack providesSingleton(), so
        // the provider is asked again on each injection; whether they get the same object is up to
        // AudioManagerPartsProvider.
        bind(IAudioInstaller::class.java).toProvider(AudioManagerPartsProvider::class.java)
        bind(IAudioController::class.java).toProvider(AudioManagerPartsProvider::class.java)
    }
}
