/*
 * Fills the fragment's four lateinit fields from the given scope, each looked up by its interface
 * class and cast back to it. The fields are assigned in declaration order, and a binding of the
 * wrong type fails at its cast with a ClassCastException.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.colorbynumber.ui.mywork.IMyWorkFragmentViewModel
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentActions
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

class MyWorkFragment__MemberInjector : MemberInjector<MyWorkFragment> {
  override fun inject(target:MyWorkFragment, scope:Scope) {
    target. viewModel = (scope.getInstance(IMyWorkFragmentViewModel::class.java)) as IMyWorkFragmentViewModel
    target. actions = (scope.getInstance(IMyWorkFragmentActions::class.java)) as IMyWorkFragmentActions
    target. imageLoader = (scope.getInstance(IImageLoader::class.java)) as IImageLoader
    target. asyncLayoutInflater = (scope.getInstance(IAsyncLayoutInflater::class.java)) as IAsyncLayoutInflater
  }
}
