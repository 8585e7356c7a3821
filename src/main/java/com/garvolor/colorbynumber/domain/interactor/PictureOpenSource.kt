package com.garvolor.colorbynumber.domain.interactor

/**
 * The list a picture is opened from; the image click interactor takes it at init and turns it into
 * the completed-picture placement.
 */
enum class PictureOpenSource {
    MyCollection,
    CategoryImages,
    CalendarDateOverview,
    GalleryImages,
    NewFeaturedList,
}
