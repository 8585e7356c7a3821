package com.garvolor.common.mvvm.base.view_model

import com.garvolor.common.coroutines.IClosableScope

/**
 * Gives the coroutine scope that lives as long as a screen's view model.
 */
interface IViewModelScopeProvider {

    val viewModelScope: IClosableScope
}
