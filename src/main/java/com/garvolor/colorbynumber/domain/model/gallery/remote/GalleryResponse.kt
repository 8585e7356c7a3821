/*
 * Holds a Gallery model together with a JSON string kept alongside it.
 */
package com.garvolor.colorbynumber.domain.model.gallery.remote

import com.garvolor.colorbynumber.domain.model.gallery.Gallery

data class GalleryResponse(
    val gallery: Gallery,
    val originJson: String
)
