/*
 * Returns the collected data unchanged and ignores its Unit argument.
 */
package app.gallery2

class PassThroughTransform {

    suspend fun transform(data: GalleryFragmentInteractor.CollectedData, unit: Unit) = data
}
