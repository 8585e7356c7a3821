/*
 * Fixed set of four types held in GalleryImageModel.type.
 */
package com.garvolor.colorbynumber.domain.model.store

enum class ImageType{
    OIL,PIXEL,LINE,USC
}
