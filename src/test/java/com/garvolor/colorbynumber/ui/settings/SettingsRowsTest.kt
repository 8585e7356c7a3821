package com.garvolor.colorbynumber.ui.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialogs.web.WebDialogType
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType.*
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.colorbynumber.navigation.screens.SettingsScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.vbplugin.PluginApi
import consent.ui.ConsentSdk
import consent.ui.TaskExecutor
import contentserver.ContentServer
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings rows in the running app (the content server says GDPR applies, the remote config
 * keeps its defaults): the list holds the coloring, game-switcher, background, content-type, link,
 * consent and remove-ads rows and the about text with the app's version; a switch row is stored,
 * the terms row opens its address, revoke consent opens the consent choices and remove ads the
 * premium dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {

    @Test
    fun theSettingsShowTheirRowsAndTheRowsAct() {
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            ConsentSdk.instance = null
            TaskExecutor.instance = null
            System.setProperty("consent.host", "https://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
            val app = RuntimeEnvironment.getApplication() as App
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.awaitFirstScreen()
            idleMainUntil { ConsentSdk.getInstance().noticeFragment != null }
            val fm = activity.supportFragmentManager
            val tabs = fm.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.navigationTabLayout)!!
            idleMainUntil { tabs.findViewWithTag<View>(SelectedTab.MyWork) != null }
            tabs.findViewWithTag<View>(SelectedTab.MyWork)!!.performClick()
            fun myWork() = fm.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyWorkFragment>().firstOrNull()
            idleMainUntil { myWork()?.view != null }
            myWork()!!.requireView().findViewById<View>(R.id.icon)!!.performClick()

            fun list() = (fm.findFragmentByTag(SettingsScreen.KEY.value) as? SettingsContainerDialogFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<SettingsFragment>()?.firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.settingsList)
            fun rows(): List<TextView> = list()?.let { recycler ->
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
                recycler.layout(0, 0, 1080, 20000)
                (0 until recycler.childCount).map { recycler.getChildAt(it) as TextView }
            }.orEmpty()
            fun row(type: SettingsItemType) = rows().first { it.tag == type }
            idleMainUntil { rows().any { it.tag == RESTORE_PURCHASES } }
            // taps the row until it has done [done], again after a second without it (a tap while the last row's
            // action runs is skipped; a switch's new state shows only after its action ends)
            fun tap(type: SettingsItemType, done: () -> Boolean) {
                var again = 0L
                idleMainUntil {
                    done().also { if (!it && System.currentTimeMillis() > again) { row(type).performClick(); again = System.currentTimeMillis() + 1_000 } }
                }
            }
            val shown = rows().mapNotNull { it.tag }
            listOf(SHAPES_COLORING_EFFECT, COLOR_AUTO_SWITCH, HIDE_GAME_SWITCHERS_WITH_BACKGROUND, SHAPE_BACKGROUND, CONTENT_TYPE,
                EULA, PRIVACY_POLICY, LEGAL_NOTES, REVOKE_GDPR, REMOVE_ADS).forEach { assertTrue("$it shown", it in shown) }
            assertEquals(app.getString(R.string.settings_item_revoke_consent) + "\n" + app.getString(R.string.settings_item_revoke_consent_description),
                row(REVOKE_GDPR).text.toString())
            assertTrue(rows().any { it.text.contains("Version 1.14.3_76") })

            // a switch: auto-select color turned off is stored
            assertEquals(app.getString(R.string.settings_item_auto_select_color) + ": on", row(COLOR_AUTO_SWITCH).text.toString())
            tap(COLOR_AUTO_SWITCH) { row(COLOR_AUTO_SWITCH).text.endsWith(": off") }
            assertEquals(false, awaitIdling { app.appScope.getInstance(IAppSettingsRepository::class.java).getCurrent().getOrThrow().autoSelectColorEnabled })

            // a link: the terms open their address through the system
            val eula = Intent(Intent.ACTION_VIEW, Uri.parse(WebDialogType.EULA.url))
            shadowOf(activity.packageManager).addResolveInfoForIntent(eula, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
            })
            tap(EULA) { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(eula.data, shadowOf(activity).nextStartedActivity.data)

            // revoke consent: the consent SDK's choices open
            tap(REVOKE_GDPR) { fm.findFragmentByTag("io.didomi.dialog.PURPOSES") != null }
            assertTrue(fm.findFragmentByTag("io.didomi.dialog.PURPOSES")!!.isAdded)

            // remove ads: the premium dialog opens
            tap(REMOVE_ADS) { fm.findFragmentByTag(PremiumDialogScreen.KEY.value) != null }
            assertTrue(fm.findFragmentByTag(PremiumDialogScreen.KEY.value)!!.isAdded)
        }
    }
}
