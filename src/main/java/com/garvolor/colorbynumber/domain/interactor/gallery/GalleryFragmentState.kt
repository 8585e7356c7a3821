package com.garvolor.colorbynumber.domain.interactor.gallery

/**
 * The gallery screen's saved state: its arguments (category asked for, category shown, in-progress
 * time), kept in the screen's SavedStateHandle under the key its arguments came in with.
 */
typealias GalleryFragmentState = IGalleryFragmentArgs
