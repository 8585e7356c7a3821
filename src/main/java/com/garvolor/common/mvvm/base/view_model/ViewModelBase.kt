package com.garvolor.common.mvvm.base.view_model

/**
 * The name the screens' view models extend; it is BaseViewModel.
 */
typealias ViewModelBase = BaseViewModel
