/*
 * Suspending share operations: reports a share with optional ids, a target platform and a success
 * flag, fetches a service, and tracks start, end, cancel, failure and completion.
 */
package app.startup

interface ShareService {
   suspend fun share(
       id: Long?,
       commentId: Long?,
       activityTypeId: Long?,
       platform: SharePlatform,
       success: Boolean
   )
   suspend fun getShareService(): ShareService
   suspend fun trackShareStart()
   suspend fun trackShareEnd()
   suspend fun trackShareCancel()
   suspend fun trackShareFailure()
   suspend fun trackShareComplete()
   enum class SharePlatform { FACEBOOK, INSTAGRAM, FACEBOOK_MESSENGER }
}
