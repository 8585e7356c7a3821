/*
 * Gallery tab view model with no dependencies whose init does nothing, whether or not state is
 * restored.
 */
package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.ui.gallery.IGalleryTabFragmentViewModel
import javax.inject.Inject

class GalleryTabFragmentViewModel @Inject constructor() : ViewModelBase(), IGalleryTabFragmentViewModel {

  override fun init(restored: Boolean) {
  }
}
