/*
 * Lets Toothpick satisfy ISketchColoringWellDoneFragmentRouter with the scope's FragmentRouter,
 * which already implements that interface. No adapter object is created, and navigation goes
 * through that one router.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Exposes FragmentRouter as ISketchColoringWellDoneFragmentRouter. get() returns the injected
 * router itself.
 */
class SketchColoringWellDoneFragmentRouterProvider @Inject constructor(
   private val router: FragmentRouter
): Provider<ISketchColoringWellDoneFragmentRouter> {

    override fun get(): ISketchColoringWellDoneFragmentRouter {
        return router
    }
}
