package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryTabInteractorDi
import javax.inject.Inject

class GalleryTabFragmentInteractor @Inject constructor() : GalleryTabInteractorDi {
    /**
     * The restored flag is ignored; there is nothing to set up.
     */
    override fun init(restored : Boolean) {

    }

}
