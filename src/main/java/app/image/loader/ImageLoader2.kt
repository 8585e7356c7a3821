/*
 * Suspending loader whose single call yields a Store wrapped in Result.
 */
package app.image.loader

import app.result.Result
import app.store.Store

interface ImageLoader2 {
    suspend fun loadImages(): Result<Store>
}
