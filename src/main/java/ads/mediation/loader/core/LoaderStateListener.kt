/*
 * Receives the two end-of-load notifications sent by a mediation loader.
 */
package ads.mediation.loader.core

interface LoaderStateListener {
    fun onLoadFailed()
    fun onLoadCancelled()
}
