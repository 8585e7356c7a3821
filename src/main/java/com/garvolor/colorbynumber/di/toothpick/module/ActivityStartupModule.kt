package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.ActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.AnalyticsPropertyInteractor
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsPropertyInteractor
import com.garvolor.colorbynumber.domain.interactor.IInfoSystemPopupTriggerDomainInteractor
import com.garvolor.colorbynumber.domain.interactor.InfoSystemPopupTriggerDomainInteractor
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
        bind(IActivityStartupInteractor::class.java).to(ActivityStartupInteractor::class.java)
        bind(IInfoSystemPopupTriggerDomainInteractor::class.java).to(InfoSystemPopupTriggerDomainInteractor::class.java)
        bind(IAnalyticsPropertyInteractor::class.java).to(AnalyticsPropertyInteractor::class.java)
        bind(IDomainActivityTracker::class.java).to(DomainActivityTracker::class.java).singleton()
        bind(IApplicationTracker::class.java).to(ApplicationTracker::class.java).singleton()
    }
}
