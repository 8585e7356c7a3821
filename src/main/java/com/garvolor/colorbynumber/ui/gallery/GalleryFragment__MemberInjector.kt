package com.garvolor.colorbynumber.ui.gallery

// Injects GalleryFragment.
class GalleryFragment__MemberInjector :
    toothpick.MemberInjector<com.garvolor.colorbynumber.ui.gallery.GalleryFragment> {
  /**
   * Fields are filled one by one from the given scope. If a later lookup throws, the earlier
   * fields stay assigned. Which view model implementation arrives depends on the scope's binding.
   */
  override fun inject(target: com.garvolor.colorbynumber.ui.gallery.GalleryFragment, scope: toothpick.Scope) {
    target.imageLoader = scope.getInstance(imageloader.IImageLoader::class.java) as imageloader.IImageLoader
    target.viewModel = scope.getInstance(galleryui.IGalleryFragmentViewModel::class.java) as galleryui.IGalleryFragmentViewModel
    target.actions =
      scope.getInstance(gallerydomain.IGalleryFragmentActions::class.java) as gallerydomain.IGalleryFragmentActions
    target.asyncLayoutInflater =
      scope.getInstance(inflater.IAsyncLayoutInflater::class.java) as inflater.IAsyncLayoutInflater
    target.dateTimeProvider =
      scope.getInstance(datetime.IDateTimeProvider::class.java) as datetime.IDateTimeProvider
  }
}
