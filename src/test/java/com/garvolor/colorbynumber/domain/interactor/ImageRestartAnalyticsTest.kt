/*
 * Resolves the image-consumer analytics from the app scope after binding ICoreAnalyticsApi,
 * through the test modules, to a recorder of sent events. One restart of image 1001 from the
 * completed list must produce exactly one event, the picture start tap. Its params must include
 * the source, the game id as text and the start type.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/**
 * Restarting a picture from My Work's completed list reports the picture start as a Restart, through
 * the image-consumer analytics as GalleryModule binds it.
 */
@RunWith(RobolectricTestRunner::class)
class ImageRestartAnalyticsTest {

    @Test
    fun restartReportsPictureStartOfTypeRestart() {
        val app = RuntimeEnvironment.getApplication() as App
        val sent = mutableListOf<AnalyticsEvent>()
        // Bound before the analytics is resolved below, so any event the restart sends lands in
        // sent.
        app.appScope.installTestModules(object : Module() {
            init {
                bind(ICoreAnalyticsApi::class.java).toInstance(object : ICoreAnalyticsApi {
                    // The cast fails with ClassCastException if anything other than an
                    // AnalyticsEvent is sent.
                    override fun sendEvent(event: Any) { sent += event as AnalyticsEvent }
                })
            }
        })
        // Image 1001 with empty lists and None badges; its id is what the asserted Game_ID param
        // carries, as the string "1001".
        val image = ImageItem(
            ImageId(1001), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
            shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
            positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath("images/1001/asset.svg"),
            badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
        )

        app.appScope.getInstance(IImageConsumerAnalytics::class.java).onImageRestart(image, GameSource.MY_WORK_COMPLETED)

        // single() fails unless the restart sent exactly one event.
        val event = sent.single()
        assertEquals("Button_PictureStart_Tapped", event.eventName)
        // containsAll checks only that these three are present, not their order or any other
        // params; MY_WORK_COMPLETED shows up as Source Completed.
        assertTrue(event.params.containsAll(listOf(
            AnalyticsParam("Source", "Completed"), AnalyticsParam("Game_ID", "1001"), AnalyticsParam("Start_Type", "Restart"),
        )))
    }
}
