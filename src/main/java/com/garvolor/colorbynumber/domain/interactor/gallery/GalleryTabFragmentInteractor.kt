/*
 * Gallery tab fragment interactor with no state of its own; its init ignores the restored flag.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryTabInteractorDi
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import javax.inject.Inject

class GalleryTabFragmentInteractor @Inject constructor() : BaseFragmentInteractor(), GalleryTabInteractorDi {
    override fun init(restored : Boolean) {

    }

}
