/*
 * Checks the Deeplink_Transition event AnalyticsInteractor sends when DeepLinksInteractor handles
 * a path. The handler opens nothing, and the analytics API appends every event to `sent`. params()
 * feeds in a path, handles it, removes the oldest event, checks its name and returns its
 * parameters.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.DeepLinkHandler
import com.garvolor.colorbynumber.domain.DeepLinksInteractor
import com.garvolor.colorbynumber.domain.GalleryTarget
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ModuleScope
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deep link's analytics: the Deeplink_Transition event AnalyticsInteractor sends for it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsInteractorDeepLinkTest {

    /**
     * Events in the order they were sent; params() takes them from the front.
     */
    private val sent = mutableListOf<AnalyticsEvent>()

    /**
     * No-op screen openers: only the analytics side of a deep link is under test.
     */
    private val handler = object : DeepLinkHandler {
        override suspend fun openGallery(arguments: GalleryTarget?) {}
        override suspend fun openHelp() {}
        override suspend fun openMyWork() {}
        override suspend fun openCalendar() {}
        override suspend fun openTutorial() {}
    }

    /**
     * The image repository is a proxy that answers every call with null.
     */
    private val analytics = AnalyticsInteractor(
        // not reached by deep links
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImageRepository::class.java)) { _, _, _ -> null } as IImageRepository,
        object : ICoreAnalyticsApi { override fun sendEvent(event: Any) { sent += event as AnalyticsEvent } },
        object : ICoreNavigationApi {}
    )

    private val interactor = DeepLinksInteractor(ModuleScope("test"), CommonDispatchers(), handler, analytics)

    /**
     * Sets the path, then handles it. removeAt(0) throws if no event was sent, and it removes the
     * event, so the next call sees only its own.
     */
    private fun params(path: String): List<AnalyticsParam> = runBlocking {
        interactor.onNewPath(path)
        interactor.handle()
        val event = sent.removeAt(0)
        assertEquals("Deeplink_Transition", event.eventName)
        event.params
    }

    @Test
    fun deepLinkReportsScreenPictureLinkAndSource() {
        // The parameters are expected in a fixed order: Target_Screen, Picture_ID, Link_ID,
        // Source. Here image=42 becomes Picture_ID, reference=promo becomes Link_ID and
        // source=facebook becomes Source.
        assertEquals(
            listOf(
                AnalyticsParam("Target_Screen", "Gallery"), AnalyticsParam("Picture_ID", "42"),
                AnalyticsParam("Link_ID", "promo"), AnalyticsParam("Source", "facebook")
            ),
            params("gallery?image=42&source=facebook&reference=promo")
        )
        // a link without picture, reference or source reports "None" for each
        assertEquals(
            listOf(
                AnalyticsParam("Target_Screen", "Help"), AnalyticsParam("Picture_ID", "None"),
                AnalyticsParam("Link_ID", "None"), AnalyticsParam("Source", "None")
            ),
            params("help")
        )
    }
}
