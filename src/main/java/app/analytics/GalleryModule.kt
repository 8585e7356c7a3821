/*
 * Marks a gallery part that is set up with init and released with dispose.
 */
package app.analytics

interface GalleryModule {
    fun init()
    fun dispose()
}
