package com.garvolor.colorbynumber.ui.dialogs.statistics

import androidx.lifecycle.LiveData
import app.screen.di.StatisticsUIModel
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer

/**
 * The statistics dialog's view model as the dialog sees it: the screen lifecycle calls and the
 * rows of the statistics list.
 */
interface IStatisticsViewModel : IViewModelInitializer {
    val models: LiveData<List<StatisticsUIModel>>
}
