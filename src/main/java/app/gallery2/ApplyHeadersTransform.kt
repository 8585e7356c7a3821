/*
 * Returns a copy of the collected data with its info headers replaced by the given blocks.
 */
package app.gallery2

import app.infosystem.InfoSystemBlock

class ApplyHeadersTransform {

    suspend fun transform(data: GalleryFragmentInteractor.CollectedData, headers: List<InfoSystemBlock>) =
        data.copy(infoHeaders = headers)
}
