/*
 * Lists the three kinds a Gallery can be tagged with.
 */
package com.garvolor.colorbynumber.domain.model.gallery

enum class GalleryType {
    EMBEDDED, CACHED, EXTERNAL
}
