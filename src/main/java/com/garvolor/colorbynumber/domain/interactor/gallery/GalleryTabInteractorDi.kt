package com.garvolor.colorbynumber.domain.interactor.gallery

/**
 * The gallery tab's interactor as the tab's scope binds it.
 */
interface GalleryTabInteractorDi : TabInteractorDi
