/*
 * Sends one "picture start tapped" event to the core analytics API each time a picture is opened
 * or restarted. Both public methods build the same event type but take their fields from different
 * places. onImageClick reads a GalleryImageModel and gets the game mode and category position from
 * the caller. onImageRestart reads all of it from the image item. The private GameSource mapping
 * is shared so both paths report the source screen the same way. No state is kept between calls.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.analytics.event.ButtonPictureStartTappedEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsButtonPictureStartTappedSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsButtonPictureStartTappedTypeParam
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsPosition
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsTopPictures
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.IImageItem as ImageItem
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import javax.inject.Inject

class ImageConsumerAnalytics @Inject constructor(
    private val coreAnalyticsApi: ICoreAnalyticsApi,
) : IImageConsumerAnalytics {

    private companion object {
        /**
         * The when is used as an expression with no else branch, so a new GameSource value will
         * not compile until it is mapped here. CONTINUE_PREVIOUS and GALLERY both report as the
         * gallery screen.
         */
        private fun GameSource.toSourceParam(): AnalyticsButtonPictureStartTappedSourceParam {
            return when (this) {
                GameSource.CONTINUE_PREVIOUS, GameSource.GALLERY ->
                    AnalyticsButtonPictureStartTappedSourceParam.GALLERY_SCREEN

                GameSource.CALENDAR ->
                    AnalyticsButtonPictureStartTappedSourceParam.DAILY_SCREEN

                GameSource.EVENT_CATEGORY ->
                    AnalyticsButtonPictureStartTappedSourceParam.EVENT_SCREEN

                GameSource.COMPLETED ->
                    AnalyticsButtonPictureStartTappedSourceParam.COMPLETE_SCREEN

                GameSource.GAME_PAUSE ->
                    AnalyticsButtonPictureStartTappedSourceParam.PAUSE_POPUP

                GameSource.GAME_END ->
                    AnalyticsButtonPictureStartTappedSourceParam.GAME_END_SCREEN

                GameSource.MY_WORK_IN_PROGRESS ->
                    AnalyticsButtonPictureStartTappedSourceParam.MY_WORK_IN_PROGRESS_SCREEN

                GameSource.MY_WORK_COMPLETED ->
                    AnalyticsButtonPictureStartTappedSourceParam.MY_WORK_COMPLETED_SCREEN

                GameSource.MY_WORK_FAVORITES ->
                    AnalyticsButtonPictureStartTappedSourceParam.MY_WORK_FAVORITE_SCREEN
            }
        }
    }

    /**
     * The type is Continue when image.inProgress is true and Start otherwise. For example, a
     * half-coloured picture tapped in the gallery reports source GALLERY_SCREEN with type
     * Continue.
     */
    override fun onImageClick(
        image: GalleryImageModel,
        gameMode: GameMode,
        gameSource: GameSource,
        positionInCategory: PositionInCategory
    ) {
        // The picture id is sent as the string form of the id's value. The position index and the
        // top-picture ids both come from the same positionInCategory argument.
        coreAnalyticsApi.sendEvent(
            ButtonPictureStartTappedEvent(
                source = gameSource.toSourceParam(),
                pictureId = image.id.value.toString(),
                gameMode = gameMode,
                categoryId = image.categoryId,
                imageMode = image.mode,
                imageSource = image.imageSource,
                type = if (image.inProgress) {
                    AnalyticsButtonPictureStartTappedTypeParam.Continue
                } else {
                    AnalyticsButtonPictureStartTappedTypeParam.Start
                },
                position = image.contentPosition,
                positionInCategory = positionInCategory.toAnalyticsPosition(),
                topImagesIds = positionInCategory.toAnalyticsTopPictures(),
            )
        )
    }

    /**
     * The type is always Restart, whatever the item's progress. Unlike onImageClick, the game mode
     * and category position are read from the item, not passed in.
     */
    override fun onImageRestart(imageItem: ImageItem, gameSource: GameSource) {
        coreAnalyticsApi.sendEvent(
            ButtonPictureStartTappedEvent(
                source = gameSource.toSourceParam(),
                pictureId = imageItem.imageId.value.toString(),
                gameMode = imageItem.gameMode,
                categoryId = imageItem.categoryId,
                imageMode = imageItem.imageMode,
                imageSource = imageItem.imageSource,
                type = AnalyticsButtonPictureStartTappedTypeParam.Restart,
                position = imageItem.contentPosition,
                positionInCategory = imageItem.positionInCategory.toAnalyticsPosition(),
                topImagesIds = imageItem.positionInCategory.toAnalyticsTopPictures(),
            )
        )
    }
}
