/*
 * Declares a suspending enabled check, a setter for an ads id, and a clear.
 */
package app.startup

interface HeadersController {
   suspend fun isEnabled(): Boolean
   fun setAdsId(adsId: String)
   fun clear()
}
