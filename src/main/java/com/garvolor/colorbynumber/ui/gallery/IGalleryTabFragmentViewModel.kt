package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The gallery tab holder's view model as its fragment sees it.
 */
interface IGalleryTabFragmentViewModel : IFragmentViewModel
