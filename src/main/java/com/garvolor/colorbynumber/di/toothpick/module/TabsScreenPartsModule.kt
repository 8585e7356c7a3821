package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.statistics.StatisticsRepository
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import toothpick.Scope
import toothpick.config.Module

/**
 * App-wide pieces the tabs screen's interactor reads: the statistics repository (over its
 * local data source, whose implementation is still out), and the screen tracker (the one the fragments report to) as interactors see it.
 */
class TabsScreenPartsModule(scope: Scope) : Module() {
    init {
        bind(IStatisticsRepository::class.java).to(StatisticsRepository::class.java).singleton()
        bind(IScreenTracker::class.java).toProviderInstance { scope.getInstance(IScreenTrackerUi::class.java) as IScreenTracker }
    }
}
