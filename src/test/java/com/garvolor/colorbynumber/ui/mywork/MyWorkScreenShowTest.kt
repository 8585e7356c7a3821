/*
 * Drives the My Work tab end to end under Robolectric, with most collaborators replaced by
 * reflective proxies from inert. Test bindings go into the app scope before the activity is built,
 * so they are in place when the activity and its screens ask for them. The gallery interactor
 * proxy answers getSavedImagesFlow with three saved pictures, and every other member gets a
 * neutral default. After the activity starts, the test takes the config snapshot and resets
 * navigation to the tabs screen on My Work. It then idles the main looper until the nested
 * MyWorkFragment's list has items, and checks that only the in-progress picture is listed.
 */
package com.garvolor.colorbynumber.ui.mywork

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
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
 * The My Work tab as the program opens it: the tabs screen opened on its My Work tab routes the
 * my-work tab, whose root screen lists, on its In Progress tab, the picture the user has started
 * (not the finished one, nor one never touched).
 */
@RunWith(RobolectricTestRunner::class)
class MyWorkScreenShowTest {

    @Test
    fun myWorkTabListsTheStartedPicture() {
        val app = RuntimeEnvironment.getApplication() as App
        // Three pictures cover the cases the list must tell apart: 21 is in progress, 22 is
        // completed and 23 is neither, so only 21 should survive.
        val saved = listOf(
            saved(21, inProgress = true),
            saved(22, completed = true),
            saved(23),
        )
        // Installed before buildActivity so these bindings already resolve when the activity and
        // its fragments are created.
        app.appScope.installTestModules(Module().apply {
            // Each listed interface gets a proxy from inert. The unchecked cast turns the wildcard
            // Class into Class<Any>, so toInstance accepts the proxy typed as Any.
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // Only getSavedImagesFlow is answered, with a one-shot flow of the list. The lambda
            // returns null for every other name, which hands that member to inert's defaults.
            bind(IGalleryInteractor::class.java).toInstance(inert(IGalleryInteractor::class.java) { name ->
                if (name == "getSavedImagesFlow") flowOf(saved) else null
            } as IGalleryInteractor)
            // A fresh in-memory Room database for this test, with a ListsConverter instance built
            // on the default Json added as its type converter.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // setup() takes the activity through create, start and resume and makes it visible before
        // the test goes on.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens, or reuses if already open, the scope named from the MainActivityNode name, an
        // underscore and this activity's hashCode; the config repository and navigator below come
        // from it.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        // The startup (inert here) takes the remote config snapshot the screen's items read.
        awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        // Resetting to the tabs screen with MyWork selected is what puts MyWorkFragment two
        // fragment-manager levels below the activity.
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.MyWork, null) }

        // Polls done and idles the main looper 100 ms at a time, for at most 10 seconds of
        // wall-clock time. On timeout it returns quietly, and the assertions below report the
        // failure.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
        }
        // Descends through the activity's added fragments and their added children to the
        // grandchildren, where MyWorkFragment is looked for. The result is null until that
        // fragment exists.
        fun myWork() = activity.supportFragmentManager.fragments.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyWorkFragment>().firstOrNull()
        fun recycler() = myWork()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // A missing fragment, view, recycler or adapter counts as zero items, so the loop keeps
        // idling.
        idleUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }

        val adapter = recycler()!!.adapter as MyWorkImageAdapter
        // Reads the id at every adapter position. Getting only 21L means the completed picture 22
        // and the untouched 23 were left out.
        assertEquals(listOf(21L), (0 until adapter.itemCount).map { adapter.getItem(it).id.value })
    }

    /**
     * Builds a 10x10 oil picture whose created and updated instants are its id in epoch seconds
     * and whose preview path is /p/<id>.png; for example, 21 gives /p/21.png. Only the two status
     * flags vary between calls.
     */
    private fun saved(id: Long, inProgress: Boolean = false, completed: Boolean = false) = SavedImage(
        id = ImageId(id), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
        randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = true,
        width = 10, height = 10, difficultySvgMap = emptyMap(), created = Instant.ofEpochSecond(id),
        updated = Instant.ofEpochSecond(id), previewPath = ImagePath.of("/p/$id.png"),
        isCompleted = completed, inProgress = inProgress, isFavorite = false, favoriteUpdateTime = Instant.EPOCH,
        imageMode = ImageMode.FREE, shapesCount = 1, shapesCountSentToAnalytics = ColoredShapes(0),
        isPre20Image = false, isEmbeddedImage = false, isDownloaded = true, isNeedsToUpdatePreview = false,
        levelNumber = 0,
    )

    /** Answers [answer] where it knows the member, else false / an empty flow / Unit. */
    private fun inert(type: Class<*>, answer: (String) -> Any? = { null }): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            answer(m.name) ?: when {
                // Object methods are answered by identity, so each proxy compares and hashes like
                // a distinct object.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // Any primitive boolean return answers false, and so does any member named
                // isPremium whatever its return type.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is checked before Flow because every SharedFlow is also a Flow. A new
                // MutableSharedFlow never emits and never completes, while emptyFlow completes at
                // once.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
