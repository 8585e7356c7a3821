/*
 * Fills four fields of the fragment from the given scope, in this order: view model, actions,
 * image loader and date-time provider.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentActions
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.MemberInjector
import toothpick.Scope

class SketchColoringWellDoneFragment__MemberInjector : MemberInjector<SketchColoringWellDoneFragment> {
  override fun inject(target: SketchColoringWellDoneFragment, scope: Scope) {
    // The view model is looked up by its interface, so the fragment gets whatever
    // ISketchColoringWellDoneFragmentViewModel binding the scope holds.
    target.viewModel = scope.getInstance(ISketchColoringWellDoneFragmentViewModel::class.java)
    target.actions = scope.getInstance(ISketchColoringWellDoneFragmentActions::class.java)
    target.imageLoader = scope.getInstance(IImageLoader::class.java)
    target.dateTimeProvider = scope.getInstance(IDateTimeProvider::class.java)
  }
}
