/*
 * Base ViewModel that takes its coroutine scope from an injected module scope, records in a state
 * flow whether a view exists, and closes that scope when the ViewModel is cleared.
 */
package com.garvolor.common.mvvm.base.view_model

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.IClosableScope
import com.garvolor.common.coroutines.IModuleScope
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

abstract class BaseViewModel : ViewModel(), IFragmentViewModel, IViewModelScopeProvider {

    @Inject
    internal lateinit var moduleScope: IModuleScope
    /**
     * Reading this before moduleScope is injected throws, because the backing property is
     * lateinit.
     */
    override val viewModelScope: IClosableScope get() = moduleScope

    private val visibleState = MutableStateFlow(false)

    @CallSuper
    override fun onViewCreated() {
        visibleState.tryEmit(true)
    }

    @CallSuper
    override fun onDestroyView() {
        visibleState.tryEmit(false)
    }

    @CallSuper
    final override fun onCleared() {
        viewModelScope.close()
        Logger.instance.d("$this viewModelScope closed")
    }

    abstract override fun init(restored: Boolean)
}
