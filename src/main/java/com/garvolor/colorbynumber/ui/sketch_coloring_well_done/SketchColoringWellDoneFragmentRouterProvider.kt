package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import com.garvolor.colorbynumber.navigation.FragmentRouter
import welldoneapi.SketchColoringWellDoneFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Exposes FragmentRouter as SketchColoringWellDoneFragmentRouter. get() returns the injected
 * router itself.
 */
class SketchColoringWellDoneFragmentRouterProvider @Inject constructor(
   private val router: FragmentRouter
): Provider<SketchColoringWellDoneFragmentRouter> {

    override fun get(): SketchColoringWellDoneFragmentRouter {
        return router
    }
}
