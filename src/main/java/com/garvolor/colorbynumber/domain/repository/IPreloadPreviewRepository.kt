package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.Preview
import com.garvolor.colorbynumber.domain.model.PreviewPriority

/**
 * Preloads picture previews into the image cache.
 */
interface IPreloadPreviewRepository {
    suspend fun preloadPreviews(previews: List<Preview>, priority: PreviewPriority ): Result<Unit>
}
