package com.garvolor.colorbynumber.ui.gallery

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.MediationAdsHarness
import app.init.ViewIds
import com.garvolor.colorbynumber.restartFromLauncher
import com.garvolor.colorbynumber.findShown
import com.garvolor.colorbynumber.galleryCells
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.startAsNewUser
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.home.model.HomeUi
import app.ui.gallery.adapter.GalleryAdapter
import android.content.ComponentName
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.ui.GalleryRecyclerView
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.garvolor.colorbynumber.endStarted
import com.garvolor.colorbynumber.startFromLauncher
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog
import com.garvolor.colorbynumber.gameStartsShown
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The gallery tab as the program shows it: MainActivity opens the tabs screen, the gallery tab
 * opens its category stack's root (CategoryHostScreen -> GalleryFragment), and the fragment, with
 * its view model and interactor from its own scope, lists the content server's pictures of the
 * first category, a premium one under its mark.
 */
@OptIn(androidx.room.ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class GalleryFragmentShowTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        endStarted()
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /** From the start: the store's premium picture shows the premium mark on its cell, a free one none. */
    @Test
    fun aPremiumPictureShowsItsMark() {
        val cells = startAsNewUser().galleryCells()
        val mark = cells.getValue(1003).findViewById<ImageView>(ViewIds.additionalImage)!!
        assertEquals(View.VISIBLE, mark.visibility)
        assertEquals(R.drawable.gs_badge_prem, shadowOf(mark.drawable).createdFromResId)
        assertEquals(View.GONE, cells.getValue(1001).findViewById<View>(ViewIds.additionalImage)!!.visibility)
    }

    /**
     * From the start, as the window lays the gallery out: the first row's pictures (the premium
     * 1003 ends it, its mark at its top) show whole below the category tabs and the News control.
     */
    @Test
    fun theFirstRowShowsBelowTheTabsAndTheNewsControl() {
        val activity = startAsNewUser()
        fun gallery() = activity.supportFragmentManager.findShown(GalleryFragment::class.java)?.view
        fun cell(position: Int) = gallery()?.findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView)
            ?.findViewHolderForAdapterPosition(position)?.itemView
        fun mark() = cell(3)?.findViewById<View>(ViewIds.additionalImage)?.takeIf { it.isShown && it.height > 0 }
        idleMainUntil { mark() != null && gallery()!!.findViewById<View>(R.id.tabLayout)!!.isShown }
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val above = listOf(R.id.tabLayout, R.id.newsButton).maxOf { gallery()!!.findViewById<View>(it)!!.let { top(it) + it.height } }

        (1..3).forEach { assertTrue("picture $it at ${top(cell(it)!!)}, tabs end at $above", top(cell(it)!!) >= above) }
        assertTrue("mark at ${top(mark()!!)}, tabs end at $above", top(mark()!!) >= above)
    }

    /**
     * From the start: the store's running event shows its card, its icon, name and timer apart from each
     * other, a long name on one line ending before the timer.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRunningEventsCardShowsItsIconNameAndTimerApart() {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val event = """{"id": "4", "name": "Christmas Lantern Night Festival Week", "type": "event", "startToShowAt": "${now.minusSeconds(3600)}",
            "endToShowAt": "${now.plusSeconds(7200)}", "imageBackgroundPath": "images/1001/preview.png",
            "iconPath": "images/1002/preview.png", "images": ["1001"]},"""
        MediationAdsHarness.serve("store.json" to { it.replace("\"categories\": [", "\"categories\": [$event") }).use {
            val activity = startAsNewUser()
            fun card() = activity.supportFragmentManager.findShown(GalleryFragment::class.java)?.view
                ?.findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView)?.findViewHolderForAdapterPosition(1)?.itemView
                ?.findViewById<View>(ViewIds.containerContent)?.takeIf { it.isShown && it.height > 0 }
            idleMainUntil { card() != null }
            val views = listOf(ViewIds.categoryIcon, ViewIds.categoryEventText, ViewIds.categoryTimer).map { card()!!.findViewById<View>(it)!! }
            assertEquals("Christmas Lantern Night Festival Week", (views[1] as TextView).text.toString())
            assertEquals(1, (views[1] as TextView).lineCount)
            val bounds = views.map { view -> IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
            for (i in bounds.indices) for (j in i + 1 until bounds.size) assertFalse("${bounds[i]} over ${bounds[j]}", Rect.intersects(bounds[i], bounds[j]))
        }
    }

    /**
     * From the start, the gallery as the served config prepares it (a start fetches the config the
     * next one takes): the served categories give the tabs their order, a regular category they do
     * not list gone, "default" the store's order; from the first session on, the content order's
     * premium picture shows free and opens without the premium dialog, a picture published today
     * carries the new mark (New in the day's delivery order), drawn on its cell, an old one none,
     * and rewarded pictures served free show unmarked.
     */
    @Test
    fun theServedConfigPreparesTheGallery() {
        val store: (String) -> String = { it.replace("\"categories\": [", """"categories": [{"id": "11", "name": "Animals", "type": "regular", "images": ["1001", "1003", "1004", "1002"]},
            {"id": "12", "name": "Flowers", "type": "regular", "images": ["1003", "1004", "1002"]}, {"id": "13", "name": "Birds", "type": "regular", "images": ["1001"]},""")
            .replace("\"images\": [\n", """"images": [{"id": "1004", "type": "OIL", "previewPath": "images/1001/preview.png", "mode": "free",
                "publishedAt": "${LocalDate.now()}", "assetPath": "images/1001/asset.svg", "tags": []},""").replace("\"1003\"]}", "\"1003\", \"1004\"]}") }
        fun serve(config: String) = MediationAdsHarness.serve("store.json" to store, "config-remote.json" to { """{"data": {$config}, "error": null}""" })
        fun tabs(activity: MainActivity): List<String> {
            fun layout() = activity.supportFragmentManager.findShown(GalleryFragment::class.java)?.view?.findViewById<TabLayout>(R.id.tabLayout)
            idleMainUntil { (layout()?.tabCount ?: 0) > 0 }
            return (0 until layout()!!.tabCount).map { layout()!!.getTabAt(it)!!.text.toString() }
        }
        fun opensFree(activity: MainActivity) {
            // the premium 1003's mark, the rewarded 1002's, 1004's new mark and the old 1003's, once the content order is applied
            fun marks() = activity.galleryCells().let { cells ->
                listOf(1003L to ViewIds.additionalImage, 1002L to ViewIds.additionalImage, 1004L to ViewIds.ivNewLabel, 1003L to ViewIds.ivNewLabel)
                    .map { (id, view) -> cells.getValue(id).findViewById<View>(view)!!.visibility == View.VISIBLE }
            }
            idleMainUntil { marks() == listOf(false, false, true, false) }
            assertEquals(listOf(false, false, true, false), marks())
            val new = activity.galleryCells().getValue(1004).findViewById<ImageView>(ViewIds.ivNewLabel)!!
            assertEquals(R.drawable.gs_badge_new, shadowOf(new.drawable).createdFromResId)
            assertTrue("new mark ${new.width} x ${new.height}", new.isShown && new.width > 0 && new.height > 0)
            val starts = activity.gameStartsShown()
            activity.galleryCells().getValue(1003).findViewById<View>(ViewIds.cellView)!!.performClick()
            idleMainUntil { starts.isNotEmpty() }
            assertEquals(null, activity.supportFragmentManager.findShown(PremiumDialog::class.java))
        }
        serve(""""categories": "12,11", "contentOrder": "1003", "contentDeliveryOrderByDays": "0:ContentOrder,New,Other;1:ContentOrder,New,Other", "rewardedPicturesType": "free"""").use {
            opensFree(startAsNewUser())
            val activity = restartFromLauncher()
            assertEquals(listOf("Flowers", "Animals"), tabs(activity))
            opensFree(activity)
        }
        serve(""""categories": "default"""").use {
            restartFromLauncher()
            assertEquals(listOf("Animals", "Flowers", "Birds", "Shapes"), tabs(restartFromLauncher()))
        }
    }

}
