/*
 * Returns a copy of the collected data whose hide-completed flag is taken from the given flag
 * state's value.
 */
package app.gallery2

import app.domain.device.FlagState

class ApplyHideCompletedTransform {

    suspend fun transform(data: GalleryFragmentInteractor.CollectedData, hideCompletedPictures: FlagState) =
        data.copy(hideCompletedPictures = hideCompletedPictures.value)
}
