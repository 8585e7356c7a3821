package com.garvolor.common.mvvm.base.view_model

/**
 * A screen's view model with nothing beyond the screen lifecycle calls (init, view created and
 * destroyed), as screens without own data bind it.
 */
interface IViewModelInitializer : IFragmentViewModel

/**
 * The name some screens' modules bind IViewModelInitializer under.
 */
typealias ViewModelInitializer = IViewModelInitializer
