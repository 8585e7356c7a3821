package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The my work tab holder's view model as its fragment sees it: only the screen lifecycle calls.
 */
interface TabViewModelContract : IFragmentViewModel

/**
 * The name the tab's module binds the same view model under.
 */
typealias TabViewModelFactory = TabViewModelContract
