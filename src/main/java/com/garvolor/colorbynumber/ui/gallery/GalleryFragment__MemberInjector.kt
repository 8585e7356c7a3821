/*
 * Fills six fields of an already constructed GalleryFragment, each resolved from the scope by its
 * interface class and cast to that type. GalleryFragment__Factory.createInstance calls it right
 * after the fragment's constructor.
 */
package com.garvolor.colorbynumber.ui.gallery

// Injects GalleryFragment.
class GalleryFragment__MemberInjector :
    toothpick.MemberInjector<com.garvolor.colorbynumber.ui.gallery.GalleryFragment> {
  /**
   * Fields are looked up by interface, so which implementation each one gets depends on the
   * scope's bindings. For example, viewModel is whatever the scope binds to
   * IGalleryFragmentViewModel, and dateTimeProvider depends on the IDateTimeProvider binding, just
   * as it does in the view model factory.
   */
  override fun inject(target: com.garvolor.colorbynumber.ui.gallery.GalleryFragment, scope: toothpick.Scope) {
    target.imageLoader = scope.getInstance(com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader::class.java) as com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
    target.viewModel = scope.getInstance(com.garvolor.colorbynumber.ui.gallery.IGalleryFragmentViewModel::class.java) as com.garvolor.colorbynumber.ui.gallery.IGalleryFragmentViewModel
    target.actions =
      scope.getInstance(com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentActions::class.java) as com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentActions
    target.asyncLayoutInflater =
      scope.getInstance(com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater::class.java) as com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
    target.dateTimeProvider =
      scope.getInstance(com.garvolor.common.time.IDateTimeProvider::class.java) as com.garvolor.common.time.IDateTimeProvider
    target.tutorialLikesInteractor =
      scope.getInstance(com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
  }
}
