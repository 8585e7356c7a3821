/*
 * Sets a stored image's user name to the app name string, read through the interactor's resource
 * repository, and returns the repository's result.
 */
package app.image.interactor

import app.domain.repository.ResourceProvider

class  ExportImageToGalleryAction(
    private val interactor: ImageInteractor,
    private val imageId: Long,
){
    suspend operator fun invoke(): Any? {
        val appName =
            interactor.resourceRepository
                .getString2(ResourceProvider.StringKey.APP_NAME)
        return interactor.imageRepository.updateUserName(
            imageId = imageId,
            userName = appName
        )
    }
}
