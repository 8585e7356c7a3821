/*
 * Callback through which a loader reports init and load progress and errors.
 */
package app.ads.core

interface AdLoadCallback {

    fun onInitError(errorMessage: String)

    fun onInitialized()

    fun onLoadError(errorMessage: String)

    fun onLoaded()

    fun onLoading()
}
