package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.GameSource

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

/**
 * The list a game's pictures are opened from again after the game ends: the list its game was
 * started from (pictures from the game's own screens count as the gallery's).
 */
fun GameSource.toSource(): PictureOpenSource = when (this) {
    GameSource.CALENDAR -> PictureOpenSource.CalendarDateOverview
    GameSource.MY_WORK_IN_PROGRESS,
    GameSource.MY_WORK_COMPLETED,
    GameSource.MY_WORK_FAVORITES -> PictureOpenSource.MyCollection
    GameSource.EVENT_CATEGORY -> PictureOpenSource.CategoryImages
    GameSource.GALLERY,
    GameSource.COMPLETED,
    GameSource.GAME_PAUSE,
    GameSource.GAME_END,
    GameSource.CONTINUE_PREVIOUS -> PictureOpenSource.GalleryImages
}
