/*
 * Interactor for the template screen, built from dispatchers, a State holding
 * ITemplateFragmentState, a router, params, a lifecycle and analytics. Only the state is kept as a
 * property; the rest are plain constructor parameters.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import templateapi.ITemplateFragmentAnalyticsInteractor
import templateapi.ITemplateFragmentRouter
import templateapi.ITemplateFragmentState
import templateapi.TemplateFragmentInteractorBase

class TemplateFragmentInteractor @Inject constructor(
    dispatchers: IDispatchers,
    private val state: State<ITemplateFragmentState>,
    router: ITemplateFragmentRouter,
    params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,
    fragmentAnalyticsInteractor: ITemplateFragmentAnalyticsInteractor,
) : TemplateFragmentInteractorBase {

    /**
     * Calls state.get() and reads someId from the snapshot it returns, whatever the value of
     * restored.
     */
    override fun init(restored: Boolean) {
        state.get().someId
    }
}
