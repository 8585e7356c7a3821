/*
 * Checks what a confirmed delete does in ImageActionsInteractor. Every dependency except the
 * analytics interactor is a reflection proxy that records "Interface.method(firstArg)" in `calls`.
 * A collector is started on deletedImageEventFlow before onDeleteImageConfirmed runs. The test
 * then waits for both the deleted event and the analytics event. Finally it checks the order of
 * the two data removals and the back navigation, and the single Removed_Draft event.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.common.coroutines.ApplicationScope
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ModuleScope
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A confirmed delete removes the picture's game and image data, tells listeners, goes back and reports the removed draft. */
@RunWith(RobolectricTestRunner::class)
class ImageActionsDeleteTest {

    /**
     * Synchronized lists, because the proxies and the analytics sink may be called from dispatcher
     * threads while the test thread reads them.
     */
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    private val sent = Collections.synchronizedList(mutableListOf<AnalyticsEvent>())

    /**
     * The first argument is recorded unless it is the coroutine Continuation. getImageById answers
     * null, and every other call answers Unit.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += T::class.java.simpleName + "." + m.name.substringBefore('-') + (args?.firstOrNull()?.takeIf { it !is kotlin.coroutines.Continuation<*> }?.let { "($it)" } ?: "")
            if (m.name.startsWith("getImageById")) null else Unit
        } as T

    @Test
    fun confirmedDeleteRemovesDataAndGoesBack() = runBlocking {
        val dispatchers = CommonDispatchers()
        val analytics = AnalyticsInteractor(
            proxy<IImageRepository>(),
            object : ICoreAnalyticsApi { override fun sendEvent(event: Any) { sent += event as AnalyticsEvent } },
            object : ICoreNavigationApi {}
        )
        // Arguments are positional, so any change to the constructor's parameter order changes
        // which proxy fills which role.
        val interactor = ImageActionsInteractor(
            ModuleScope("test"), ApplicationScope(), dispatchers, proxy(), proxy(), proxy(),
            ImageInteractor(dispatchers, proxy<IImageRepository>(), proxy(), proxy<IGamePlayDataRepository>(), proxy(), proxy(), proxy()),
            analytics, proxy(), proxy(), proxy(), proxy(), proxy()
        )
        // UNDISPATCHED subscribes to the flow at once, before the delete below emits, so the event
        // cannot be emitted before anyone collects.
        val deleted = async(start = CoroutineStart.UNDISPATCHED) { interactor.deletedImageEventFlow.first() }

        interactor.onDeleteImageConfirmed(ImageId(7))

        assertEquals(DeletedImageEvent(ImageId(7)), withTimeout(5_000) { deleted.await() })
        // The analytics event can come after the deleted event, so the test polls for it
        // separately.
        withTimeout(5_000) { while (sent.isEmpty()) kotlinx.coroutines.delay(10) }
        // Expected order: game data removed, then image data, then back navigation. Only these
        // calls are kept from everything the proxies recorded.
        assertEquals(
            listOf("IGamePlayDataRepository.removeDataForImage(7)", "IImageRepository.removeDataForImage(7)", "IImageActionsRouter.navigateBack"),
            calls.filter { it.contains("removeDataForImage") || it.contains("navigateBack") }
        )
        assertEquals("Removed_Draft", sent.single().eventName)
        // The single event reports Category_ID as "None".
        assertEquals(listOf(AnalyticsParam("Category_ID", "None")), sent.single().params)
    }
}
