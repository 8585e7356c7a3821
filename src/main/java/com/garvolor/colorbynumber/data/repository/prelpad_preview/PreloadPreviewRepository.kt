/*
 * Starts one background preload per preview with a load path, then waits for all of them and gives
 * back a single Result. Each job runs through coroutineScope.async on dispatchers.io and hands the
 * path and the converted priority to the image loader. The loader's Results are unwrapped in list
 * order. The first failure met becomes the returned failure, but cancellation is rethrown.
 */
package com.garvolor.colorbynumber.data.repository.prelpad_preview

import com.garvolor.colorbynumber.domain.model.Preview
import com.garvolor.colorbynumber.domain.model.PreviewPriority
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.utils.checkAndThrowCancellation
import com.garvolor.common.utils.mapUnit
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import com.garvolor.image_loader.api.ImageLoadPriority
import javax.inject.Inject
import kotlinx.coroutines.async
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository

class PreloadPreviewRepository @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val imageLoader: IImageLoader,
) : IPreloadPreviewRepository {

    override suspend fun preloadPreviews(
        previews: List<Preview>,
        priority: PreviewPriority
    ): Result<Unit> {
        // Previews with an empty loadPath start no job, so an empty or all-empty list returns
        // success with nothing loaded.
        val deferredResults = previews
            .filter { it.loadPath.isNotEmpty() }
            .map { preview ->
                coroutineScope.async(dispatchers.io) {
                    imageLoader.preload(preview.loadPath, toPriority(priority))
                }
            }
        val result = try {
            // Jobs are awaited in list order. With three jobs where the second fails, the third is
            // never awaited and the second's exception is returned.
            Result.success(deferredResults.map { it.await().getOrThrow() })
        } catch (e: Throwable) {
            // Cancellation is rethrown instead of being wrapped in the failure.
            checkAndThrowCancellation(e)
            Result.failure(e)
        }
        return result.mapUnit()
    }

    private fun toPriority(priority: PreviewPriority): ImageLoadPriority = when (priority) {
        PreviewPriority.IMMEDIATE -> ImageLoadPriority.IMMEDIATE
        PreviewPriority.HIGH -> ImageLoadPriority.HIGH
        PreviewPriority.NORMAL -> ImageLoadPriority.NORMAL
        PreviewPriority.LOW -> ImageLoadPriority.LOW
    }
}
