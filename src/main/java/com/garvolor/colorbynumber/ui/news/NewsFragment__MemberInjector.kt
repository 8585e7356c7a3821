/*
 * Fills a NewsFragment's view model, image loader and actions fields from the given scope. Each
 * lookup is cast to its interface, so a binding of another type fails with ClassCastException.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentActions



import toothpick.MemberInjector
import toothpick.Scope

class NewsFragment__MemberInjector : MemberInjector<NewsFragment> {

  override fun inject(target: NewsFragment, scope: Scope) {
    target.viewModel = scope.getInstance(INewsFragmentViewModel::class.java) as INewsFragmentViewModel
    target.imageLoader = scope.getInstance(IImageLoader::class.java) as IImageLoader
    target.actions = scope.getInstance(INewsFragmentActions::class.java) as INewsFragmentActions
  }
}
