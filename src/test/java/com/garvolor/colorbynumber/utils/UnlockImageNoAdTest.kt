package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.data.model.ImageArgFactory
import com.garvolor.colorbynumber.data.popup.UnlockImageNoConnectionCloseAction
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.parcelize.IUnlockPictureData
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The unlock-picture video ends with no ad: the manager's own no-ad branch picks the dialog. */
@RunWith(RobolectricTestRunner::class)
class UnlockImageNoAdTest {

    private val calls = mutableListOf<String>()
    private val closeAction = object : UnlockImageNoConnectionCloseAction() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel?, flags: Int) = Unit
    }

    private val router = object : IUnlockImageRewardedPopupRouter {
        override suspend fun showGameStartPopup(imageArg: IImageArg, isRewardAdShown: Boolean, tabsSource: TabsSource, gameSource: GameSource, isRestart: Boolean, gameStartInterstitialPlacement: GameStartInterstitialPlacement) { calls += "game" }
        override suspend fun showNoConnectionDialogFromUnlockImage(closeAction: UnlockImageNoConnectionCloseAction) { calls += if (closeAction === this@UnlockImageNoAdTest.closeAction) "noConnection" else "?" }
        override suspend fun showNoAdsLeftDialog(gameSource: GameSource) { calls += "noAdsLeft:$gameSource" }
    }

    /** Interfaces the branch does not reach answer through a proxy; [answers] gives the ones it reads. */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name in answers) answers[m.name] else error("not expected: ${m.name}")
        } as T

    private fun noAd(status: NetworkStatus, playWithoutAd: Boolean) = runBlocking {
        val config = MutableSharedFlow<IRemoteConfigModel>(replay = 1)
        config.tryEmit(fake(mapOf("getPlayRewardedWithoutAd" to playWithoutAd)))
        val manager = UnlockImageRewardedPopupManager(
            router, fake(), fake(mapOf("unlockImageCloseNoConnection" to closeAction)),
            fake<IRemoteConfigRepository>(mapOf("getUpdates" to config)), RectManager(fake()), fake(), fake(),
            fake<ICoreNetworkApi>(mapOf("getNetworkStatusFlow" to MutableStateFlow(status))), fake(),
        )
        val request = object : IUnlockPictureData {
            override val arg = ImageArgFactory.createImageArg(fake(), ImageArgFactory.createRect(0, 0, 10, 10))
            override val tabsSource = TabsSource.GALLERY
            override val gameSource = GameSource.CALENDAR
        }
        // processRewardedResult is what the manager runs for a finished unlock video.
        val process = UnlockImageRewardedPopupManager::class.java.declaredMethods.single { it.name == "processRewardedResult" }
        process.isAccessible = true
        suspendCoroutineUninterceptedOrReturn<Any?> { c: Continuation<Any?> ->
            process.invoke(manager, INativeRewardedVideoInteractor.Result.NoAd, request, c)
        }
    }

    @Test
    fun noAdOnlineShowsNoAdsLeftForTheGameSource() {
        noAd(NetworkStatus.Online, playWithoutAd = false)
        assertEquals(listOf("noAdsLeft:CALENDAR"), calls)
    }

    @Test
    fun noAdOfflineShowsTheNoConnectionDialog() {
        noAd(NetworkStatus.Offline, playWithoutAd = false)
        assertEquals(listOf("noConnection"), calls)
    }
}
