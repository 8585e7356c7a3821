/*
 * Runs the real MainActivity over an in-memory Room database seeded with four image progress
 * records, with many startup, analytics and repository interfaces replaced by inert proxies, and
 * checks the two lines the statistics dialog shows. Once the activity's scope settles, the test
 * resets to the My Work tab, clicks its icon, finds the statistics row of the settings list by its
 * tag, clicks it and reads the statistics list. Each wait polls the main looper, because fragments
 * and rows arrive through queued work. The RecyclerViews are measured and laid out by hand so
 * their rows exist as child views.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.db.room.entity.ImageProgressEntity
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.navigation.screens.SettingsScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.colorbynumber.ui.settings.SettingsContainerDialogFragment
import com.garvolor.colorbynumber.ui.settings.SettingsFragment
import androidx.fragment.app.Fragment
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The statistics as the program opens them: the settings root's statistics row opens the
 * statistics dialog on the settings stack, which lists the pictures completed and the time spent
 * that the app's database holds in its image progress records.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsScreenShowTest {

    @Test
    fun statisticsRowShowsTheStoredCounts() {
        val app = RuntimeEnvironment.getApplication() as App
        // addTypeConverter supplies a ListsConverter built with the default Json; Room needs
        // converters it does not create itself to be passed in this way.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
        // Traced expectation: the completed records belong to pictures 1 and 2, so a count of 2
        // needs picture 2's two records counted once. The time 3,000,000 + 1,800,000 + 600,000 +
        // 600,000 = 6,000,000, read as milliseconds, is 100 min, so all four records are summed,
        // the in-progress one included.
        runBlocking {
            // Two pictures completed (one of them with two records), one in progress: 1 h 40 min in all.
            db.imageProgressDao().insert(ImageProgressEntity(imageId = 1, isInProgress = false, isCompleted = true, currentPlayTime = 0, totalPlayTime = 3_000_000))
            db.imageProgressDao().insert(ImageProgressEntity(imageId = 2, isInProgress = false, isCompleted = true, currentPlayTime = 0, totalPlayTime = 1_800_000))
            db.imageProgressDao().insert(ImageProgressEntity(imageId = 2, isInProgress = false, isCompleted = true, currentPlayTime = 0, totalPlayTime = 600_000))
            db.imageProgressDao().insert(ImageProgressEntity(imageId = 3, isInProgress = true, isCompleted = false, currentPlayTime = 0, totalPlayTime = 600_000))
        }
        // One module binds each listed interface to its own inert proxy and binds AppDatabase to
        // the seeded database, so the statistics come from these four records.
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                IImageClickInteractor::class.java, IGalleryInteractor::class.java,
                IVibrationInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            bind(AppDatabase::class.java).toInstance(db)
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The activity scope's name joins the node name and the activity's hash code; openScope
        // returns the scope of that name, opening it if needed.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        // A remote config snapshot is saved, then the app is reset to the My Work tab, each
        // through awaitIdling, before any fragment is looked up.
        awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.MyWork, null) }

        // Polls for up to 10 s of wall-clock time and advances the main looper 100 ms per step; on
        // timeout it returns silently, so the next !! or assertion is what fails.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
        }
        // Walks depth first over added fragments only, each followed by its own child fragments,
        // so fragments nested inside others are found too.
        fun all(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isAdded }.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun fragments() = all(activity.supportFragmentManager.fragments)
        idleUntil { fragments().filterIsInstance<MyWorkFragment>().firstOrNull()?.view != null }
        // The test expects this click on My Work's icon to bring up the SettingsFragment looked
        // for next.
        fragments().filterIsInstance<MyWorkFragment>().first().requireView().findViewById<View>(R.id.icon).performClick()

        // Measures and lays out the list at an exact 1080 × 4000 px so the RecyclerView creates
        // child views for its items; a null list gives no rows.
        fun laidOut(recycler: RecyclerView?): List<View> = recycler?.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 4000)
            (0 until it.childCount).map { i -> it.getChildAt(i) }
        } ?: emptyList()
        // Each row carries its SettingsItemType as its view tag; the statistics row is the first
        // child whose tag equals STATISTICS.
        fun statisticsRow(): View? = laidOut(fragments().filterIsInstance<SettingsFragment>().firstOrNull()
            ?.view?.findViewById(R.id.settingsList)).firstOrNull { it.tag == SettingsItemType.STATISTICS }
        idleUntil { statisticsRow() != null }
        statisticsRow()!!.performClick()

        // Every statistics row must hold a TextView with android.R.id.text1; its text is what the
        // assertion compares.
        fun rows() = laidOut(fragments().filterIsInstance<StatisticsDialog>().firstOrNull()
            ?.view?.findViewById(R.id.statisticsList)).map { (it.findViewById<TextView>(android.R.id.text1)).text.toString() }
        // Waits until the statistics dialog's list has at least one laid-out row.
        idleUntil { rows().isNotEmpty() }
        assertEquals(listOf("Pictures completed: 2", "Time spent: 1 h 40 min"), rows())
    }

    /** Answers false / an empty flow / Unit for every member. */
    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                // equals, hashCode and toString answer by identity and by interface name, so each
                // proxy is equal only to itself and prints as what it stands for.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // isPremium answers false whatever its declared type; a member returning primitive
                // boolean needs false, because Unit cannot be unboxed.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is tested before Flow because every SharedFlow is also a Flow. A
                // SharedFlow member gets a new MutableSharedFlow on each call, with no replay and
                // no emitter, so a collector just waits. Other Flow members complete at once,
                // empty. Any other member gets Unit, which works only where the declared type
                // accepts it.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
