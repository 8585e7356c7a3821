/*
 * Drives DeepLinksInteractor through onNewPath and then handle. A handler records each screen it
 * is asked to open, and an analytics proxy records the arguments of submitDeeplink calls. Both
 * lists are fresh for each test instance. In these tests handle's Boolean is true for every known
 * path and false for an unknown one.
 */
package com.garvolor.colorbynumber.domain

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsDeepLinkSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTargetScreenParam
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ModuleScope
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deep-link parser: which screen each path opens and what it reports to analytics. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksInteractorTest {

    /**
     * Each open call appends its target: the GalleryTarget when the gallery gets one, otherwise a
     * name for the screen.
     */
    private val opened = mutableListOf<Any?>()
    /**
     * Holds one list of raw arguments per submitDeeplink call.
     */
    private val reported = mutableListOf<List<Any?>>()

    private val handler = object : DeepLinkHandler {
        // A null target is recorded as the text gallery, so a plain gallery open is still visible.
        override suspend fun openGallery(arguments: GalleryTarget?) { opened += arguments ?: "gallery" }
        override suspend fun openHelp() { opened += "help" }
        override suspend fun openMyWork() { opened += "collection" }
        override suspend fun openCalendar() { opened += "calendar" }
        override suspend fun openTutorial() { opened += "tutorial" }
    }

    // Records submitDeeplink's arguments; the other analytics calls do nothing here.
    private val analytics = Proxy.newProxyInstance(
        IAnalyticsInteractor::class.java.classLoader, arrayOf(IAnalyticsInteractor::class.java)
    ) { _, method, args ->
        if (method.name.startsWith("submitDeeplink")) reported += args.toList()
        // Every proxied call returns null, so only methods without a primitive return type can
        // pass through this proxy.
        null
    } as IAnalyticsInteractor

    /**
     * The scope and the dispatchers are real, and only the handler and analytics are test objects.
     */
    private val interactor =
        DeepLinksInteractor(ModuleScope("test"), CommonDispatchers(), handler, analytics)

    /**
     * onNewPath stores the path and handle acts on it, both inside one runBlocking.
     */
    private fun handle(path: String): Boolean = runBlocking {
        interactor.onNewPath(path)
        interactor.handle()
    }

    @Test
    fun imageLinkOpensThePictureWithItsSource() {
        // Query form: image id 42, source gift, reference promo.
        assertTrue(handle("gallery?image=42&source=gift&reference=promo"))
        assertEquals(listOf(GalleryTarget.ImageTarget(ImageId(42), ImageSource.Gift)), opened)
        // Destructures the single call's arguments by position. The third one is not checked.
        val (screen, imageId, _, reference, source) = reported.single()
        assertEquals("promo", reference)
        assertEquals(AnalyticsTargetScreenParam.GALLERY, screen)
        assertEquals(ImageId(42), imageId)
        assertEquals(AnalyticsDeepLinkSourceParam.GIFT, source)
    }

    @Test
    fun categoryAndPlainScreensOpenTheirTabs() {
        // The category comes after a slash with an equals sign, not as a query parameter.
        assertTrue(handle("gallery/category=7"))
        assertTrue(handle("calendar"))
        assertTrue(handle("collection"))
        assertTrue(handle("tutorial"))
        assertEquals(listOf(GalleryTarget.CategoryTarget(CategoryId(7)), "calendar", "collection", "tutorial"), opened)
    }

    @Test
    fun unknownActionIsRefusedAndThePathIsHandledOnce() {
        // shop is not a known action, so handle returns false and opens nothing.
        assertFalse(handle("shop"))
        // the stored path was cleared, so a second handle has nothing to do
        assertFalse(runBlocking { interactor.handle() })
        assertTrue(opened.isEmpty())
    }
}
