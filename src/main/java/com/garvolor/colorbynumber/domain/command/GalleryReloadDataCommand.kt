/*
 * Reloads the image store through the gallery interactor. If the load fails, the failure goes to
 * the caller's error handler wrapped in an IOException, with the original error kept as its cause.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.common.command.ICommand
import java.io.IOException
import javax.inject.Inject

class GalleryReloadDataCommand @Inject constructor(
    private val galleryInteractor: IGalleryInteractor,
): ICommand {
    override val name: String = "StoreReloadDataCommand"

    override suspend fun execute(errorHandler: (Throwable) -> Unit) {
        galleryInteractor.loadImageStore().onFailure { errorHandler.invoke(IOException(it)) }
    }
}
