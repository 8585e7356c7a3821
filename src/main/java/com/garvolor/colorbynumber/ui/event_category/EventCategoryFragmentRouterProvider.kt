/*
 * Exposes the injected FragmentRouter as the IEventCategoryFragmentRouter this screen's interactor
 * side asks for.
 */
package com.garvolor.colorbynumber.ui.event_category

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

class EventCategoryFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IEventCategoryFragmentRouter> {

    /**
     * Each call returns the same router instance that was injected.
     */
    override fun get(): IEventCategoryFragmentRouter = fragmentRouter
}
