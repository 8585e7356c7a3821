/*
 * Dialog interactor whose only action resets the progress of every completed image in the
 * repository. Its init does nothing.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.IDiscolorAllPicturesDialogInteractorDi
import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import javax.inject.Inject

class DiscolorAllPicturesDialogInteractor @Inject constructor(
    private val imageRepository: IImageRepository
) : BaseInteractor(), IDiscolorAllPicturesDialogInteractorDi {

    override fun init(restored: Boolean) {}

    /**
     * Suspends until the repository call returns, so a caller can wait for the reset to finish
     * before moving on.
     */
    override suspend fun onDiscolorAllPictures() {
        imageRepository.resetAllCompletedImagesProgress()
    }
}
