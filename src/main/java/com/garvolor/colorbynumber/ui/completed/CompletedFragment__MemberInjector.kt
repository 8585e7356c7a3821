/*
 * Sets the fragment's view model, image loader and actions fields from the given scope by their
 * interface keys. It must run before the fragment reads any of these fields.
 */
package com.garvolor.colorbynumber.ui.completed

import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentActions
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.MemberInjector
import toothpick.Scope

class CompletedFragment__MemberInjector : MemberInjector<CompletedFragment> {
  override fun inject(target: CompletedFragment, scope: Scope) {
    // The view model is whatever the scope binds to ICompletedFragmentViewModel; it is not built
    // here.
    target.viewModel = scope.getInstance(ICompletedFragmentViewModel::class.java) as ICompletedFragmentViewModel
    target.imageLoader = scope.getInstance(IImageLoader::class.java) as IImageLoader
    target.actions = scope.getInstance(ICompletedFragmentActions::class.java) as ICompletedFragmentActions
  }
}
