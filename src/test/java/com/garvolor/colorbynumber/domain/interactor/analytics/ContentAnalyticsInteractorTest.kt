/*
 * Builds the content analytics interactor from GameModule with a recording ICoreContentApi and a
 * clock whose boot times come from a fixed queue. It then records one completed load and one
 * failed load of the same item. The expected loading times follow from the queued boot times, so
 * the order of clock reads matters.
 */
package com.garvolor.colorbynumber.domain.interactor.analytics

import com.garvolor.colorbynumber.di.toothpick.module.GameModule
import com.garvolor.common.time.BootTime
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.UpTime
import com.garvolor.vbplugin.domain.core.apis.ContentIdentifier
import com.garvolor.vbplugin.domain.core.apis.ContentType
import com.garvolor.vbplugin.domain.core.apis.ErrorInfo
import com.garvolor.vbplugin.domain.core.apis.ICoreContentApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.config.Module

/** A content item's loading, recorded through the interactor as GameModule binds it, reaches the plugin's content reports. */
@RunWith(RobolectricTestRunner::class)
class ContentAnalyticsInteractorTest {

    private val reports = mutableListOf<String>()
    /**
     * Each getBootTime call takes the next value, and a fifth read would throw
     * NoSuchElementException. The first recorder sees 1000 and 1250 (250 ms), and the second sees
     * 2000 and 2400 (400 ms).
     */
    private val bootTimes = ArrayDeque(listOf(1_000L, 1_250L, 2_000L, 2_400L))

    private val interactor = Toothpick.openScope(SCOPE).installModules(
        GameModule(),
        object : Module() { init {
            bind(ICoreContentApi::class.java).toInstance(object : ICoreContentApi {
                override fun reportLoadingStarted(id: ContentIdentifier) { reports += "started $id" }
                override fun reportLoadingCompleted(id: ContentIdentifier, size: ULong, loadingTimeMs: Long) {
                    reports += "completed $id $size $loadingTimeMs"
                }
                override fun reportLoadingFailed(id: ContentIdentifier, loadingTimeMs: Long, errorInfo: ErrorInfo) {
                    reports += "failed $id $loadingTimeMs ${errorInfo.code}"
                }
            })
            bind(ISystemClockProvider::class.java).toInstance(object : ISystemClockProvider {
                override fun getBootTime() = BootTime(bootTimes.removeFirst())
                // Throws, so the test fails if loading time is taken from up time instead of boot
                // time.
                override fun getUpTime(): UpTime = throw UnsupportedOperationException()
            })
        } }
    ).getInstance(IContentAnalyticsInteractor::class.java)

    @After
    fun close() = Toothpick.closeScope(SCOPE)

    @Test
    fun loadingIsReportedUnderOneKeyWithItsTimeInMilliseconds() {
        // Reported as ContentIdentifier(ContentType("svg"), "1001"), which is built below for the
        // expected strings.
        val item = ContentItem(ContentItem.Type("svg"), "1001")
        val kind = object : ReportingType {}
        // A new recorder for each load, yet both report under one identifier.
        interactor.recorder(item, kind).run { loadingStarted(); loadingCompleted(2048u) }
        interactor.recorder(item, kind).run {
            loadingStarted()
            loadingFailed(object : ErrorInfo { override val code = 404; override val message = "not found" })
        }

        val id = ContentIdentifier(ContentType("svg"), "1001")
        // Size 2048 and error code 404 pass through unchanged; only the times come from the clock.
        assertEquals(listOf("started $id", "completed $id 2048 250", "started $id", "failed $id 400 404"), reports)
    }

    private companion object {
        const val SCOPE = "ContentAnalyticsInteractorTest"
    }
}
