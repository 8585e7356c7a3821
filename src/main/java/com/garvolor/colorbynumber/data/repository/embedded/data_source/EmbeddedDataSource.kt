/*
 * Copies pictures and store data shipped in the app's assets into app storage. Each unpack method
 * opens an asset stream under embedded/ and hands it to IFsDataSource or IGalleryLocalDataSource.
 * The work runs on the IO dispatcher inside runCatching, so a missing asset or a failed save comes
 * back as a failed Result rather than a thrown exception. The image methods return the saved
 * file's stringPath on success.
 */
package com.garvolor.colorbynumber.data.repository.embedded.data_source

import android.content.Context
import com.garvolor.colorbynumber.data.repository.fs.data_source.FsOperationState
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.SvgType
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import javax.inject.Inject

class EmbeddedDataSource @Inject constructor(
  private val dispatchers: IDispatchers,
  private val context: Context,
  private val galleryLocalDataSource: IGalleryLocalDataSource,
  private val fsDataSource: IFsDataSource
) : IEmbeddedDataSource {

  // Suspends until the flow emits a finished state and returns its file path.
  private suspend fun waitPath(states: Flow<FsOperationState>) =
    states.filterIsInstance<FsOperationState.Done>().first().filePath

  // A shipped picture's file (its preview.png and image.svg) in the app's assets.
  private fun asset(imageId: Long, name: String) = context.assets.open("embedded/images/$imageId/$name")

  override suspend fun unpackEmbeddedImageGrayscale(
    imageId: Long
  ): Result<Any?> = withContext(dispatchers.io) {
    // For imageId 42 the stream comes from embedded/images/42/preview.png; getOrThrow turns a
    // failed save into an exception that runCatching captures.
    runCatching { fsDataSource.saveImagePreview(imageId, asset(imageId, "preview.png")).getOrThrow().stringPath }
  }

  override suspend fun unpackEmbeddedImageSvg(
    imageId: Long
  ): Result<Any?> = withContext(dispatchers.io) {
    // The svg is saved as SvgType.HARD with null passed as the last argument of saveImageSvg.
    runCatching { fsDataSource.saveImageSvg(SvgType.HARD, imageId, asset(imageId, "image.svg"), null).getOrThrow().stringPath }
  }

  override suspend fun unpackEmbeddedNewImage(
    imageId: Long
  ): Result<Any?> = withContext(dispatchers.io) {
    // Makes the same call as unpackEmbeddedImageSvg, so both return the same saved path for a
    // given imageId.
    runCatching { fsDataSource.saveImageSvg(SvgType.HARD, imageId, asset(imageId, "image.svg"), null).getOrThrow().stringPath }
  }

  override suspend fun unpackEmbeddedNewImageGrayscale(
    imageId: Long
  ): Result<Any?> = withContext(dispatchers.io) {
    // Makes the same call as unpackEmbeddedImageGrayscale.
    runCatching { fsDataSource.saveImagePreview(imageId, asset(imageId, "preview.png")).getOrThrow().stringPath }
  }

  override suspend fun unpackEmbeddedStore(): Result<Any?> = withContext(dispatchers.io) {
    runCatching {
      // the shipped store, marked embedded, for each content type that has none saved
      ContentType.values().filterNot { galleryLocalDataSource.hasStore(it).getOrThrow() }.forEach {
        // The asset is reopened for each type so every saveStore call gets a fresh stream; a
        // failure partway through leaves earlier types saved while the Result is failed.
        galleryLocalDataSource.saveStore(context.assets.open("embedded/store.json"), it).getOrThrow()
      }
    }
  }

  companion object
}
