package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import kotlinx.coroutines.flow.Flow

/**
 * The gallery list's interactor as its view model reads it.
 */
interface GalleryFragmentInteractorSource {
    /** The toolbar's info, latest value replayed to a late collector. */
    val toolbarInfoFlow: Flow<Any>
}

/**
 * The gallery list's actions as its fragment calls them.
 */
interface IGalleryFragmentActions

/**
 * The gallery list's interactor as its screen's scope binds it: the view model's source, the
 * fragment's actions, and the base's initializer and back/exit actions.
 */
interface IGalleryFragmentInteractorDi :
    GalleryFragmentInteractorSource,
    IGalleryFragmentActions,
    IInteractorInitializer,
    IBaseActions
