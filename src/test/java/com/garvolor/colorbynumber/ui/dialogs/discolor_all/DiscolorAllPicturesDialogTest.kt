/*
 * Runs the real MainActivity against the app's own Room database and drives the discolor-all
 * dialog the way a user reaches it: the MyWork tab, then the settings icon, then the discolor row,
 * then the dialog's buttons. Two pictures are stored first, id 1 completed and id 2 not. The
 * listed interactors and repositories are bound to inert proxies, while AppDatabase is bound to
 * that same database so the screens read the stored rows. The no button must leave id 1 completed.
 * After a wait longer than the row's debounce, the row is tapped again, and the yes button must
 * empty the completed set while id 2 stays stored. Every step waits by idling the main looper or
 * by polling the database until its condition holds.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.entity.ParsedImageEntity
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.navigation.screens.DiscolorAllPicturesDialogScreen
import com.garvolor.colorbynumber.navigation.screens.SettingsScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import com.garvolor.colorbynumber.ui.settings.SettingsContainerDialogFragment
import com.garvolor.colorbynumber.ui.settings.SettingsFragment
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The discolor-all dialog as the program opens it: the settings root's discolor row opens it over
 * the settings; its no button leaves the completed picture stored as completed, its yes button
 * resets the completed pictures through the app's image repository.
 */
@RunWith(RobolectricTestRunner::class)
class DiscolorAllPicturesDialogTest {

    @Test
    fun settingsDiscolorRowOpensTheDialogNoKeepsAndYesResetsCompletedPictures() {
        val app = RuntimeEnvironment.getApplication() as App
        // The app's own picture database: the image repository, a singleton made at the app's
        // start, already holds it.
        val db = app.appScope.getInstance(AppDatabase::class.java)
        // Both rows go in before the activity starts: id 1 completed and id 2 not, so getCompleted
        // should return only id 1.
        awaitIdling {
            db.parsedImageDao().insert(picture(1, completed = true))
            db.parsedImageDao().insert(picture(2, completed = false))
        }
        // installTestModules binds each listed interface to an inert proxy, so these interactors
        // and repositories answer every call with a default.
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IStatisticsLocalDataSource::class.java, IImageClickInteractor::class.java, IGalleryInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // Bound to the same instance that holds the rows inserted above, so anything the
            // activity's scope resolves reads and writes those rows.
            bind(AppDatabase::class.java).toInstance(db)
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // openScope returns the scope registered under this name, the main node's name followed by
        // the activity's hash code, and makes a new one only if none exists; the lookups below
        // rely on it being the activity's scope.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        // The config snapshot is saved, then the tabs screen is reset to MyWork, each run to
        // completion by awaitIdling before the next step.
        awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.MyWork, null) }

        // MyWorkFragment sits two fragment managers below the activity's: first the added
        // top-level fragments, then their added children, then those children's children.
        fun myWork() = activity.supportFragmentManager.fragments.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyWorkFragment>().firstOrNull()
        idleMainUntil { myWork()?.view != null }
        // Clicking MyWork's icon view opens the settings screen, which is found below under
        // SettingsScreen's key.
        myWork()!!.requireView().findViewById<View>(R.id.icon).performClick()

        fun root() = (activity.supportFragmentManager.findFragmentByTag(SettingsScreen.KEY.value) as? SettingsContainerDialogFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<SettingsFragment>()?.firstOrNull()
        // The row is picked from the recycler's attached children by its SettingsItemType tag.
        fun discolorRow(): View? = root()?.view?.findViewById<RecyclerView>(R.id.settingsList)?.let { recycler ->
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            // The recycler is measured and laid out by hand at 1080 by 4000 pixels, which makes it
            // attach the rows that fit; a row placed below 4000 pixels would not be found.
            recycler.layout(0, 0, 1080, 4000)
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { it.tag == SettingsItemType.DISCOLOR_ALL_PICTURES }
        }
        // Null unless the dialog fragment exists under its key and its dialog is showing, so it is
        // also null after dismissal.
        fun shownDialog() = (activity.supportFragmentManager.findFragmentByTag(DiscolorAllPicturesDialogScreen.KEY.value) as? DiscolorAllPicturesDialog)
            ?.dialog?.takeIf { it.isShowing } as? AlertDialog
        // Ids of the pictures the DAO returns as completed, read through awaitIdling.
        fun completed() = awaitIdling { db.parsedImageDao().getCompleted().map { it.id } }

        idleMainUntil { discolorRow() != null }
        discolorRow()!!.performClick()
        idleMainUntil { shownDialog() != null }
        shownDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleMainUntil { shownDialog() == null }
        // The no button resets nothing: id 1 is still completed.
        assertEquals(listOf(1L), completed())

        // past the row's debounce (a second tap within half a second is not taken)
        val until = System.currentTimeMillis() + 600
        // Wall-clock time is used here, and the main looper keeps being idled while the time
        // passes.
        idleMainUntil { System.currentTimeMillis() > until }
        discolorRow()!!.performClick()
        idleMainUntil { shownDialog() != null }
        shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset runs after the click returns, so the completed list is polled for at most ten
        // seconds until it is empty.
        var left = completed()
        val deadline = System.currentTimeMillis() + 10_000
        while (left.isNotEmpty() && System.currentTimeMillis() < deadline) left = completed()

        assertEquals(emptyList<Long>(), left)
        // Only the completed picture goes; the one not completed stays stored.
        assertEquals(listOf(2L), awaitIdling { db.parsedImageDao().getAll().map { it.id } })
        // The dialog has closed after yes.
        assertTrue(shownDialog() == null)
    }

    /**
     * Every field is fixed except id and completion, so isCompleted is the only thing that sets
     * the two rows apart.
     */
    private fun picture(id: Long, completed: Boolean) = ParsedImageEntity(
        id = id, imageType = ImageType.OIL, svgDifficulty = SvgDifficulty.DEFAULT, analyticsGameId = null, randomizeSeed = 0,
        isValid = true, width = 10, height = 10, created = Instant.EPOCH, isCompleted = completed, imageMode = ImageMode.FREE,
        shapesCount = 1, isEmbeddedImage = false, isDownloaded = true, isFavorite = false, favoriteUpdateTime = Instant.EPOCH,
        previewUrl = null, assetUrl = null, isNeedsToUpdatePreview = false, levelNumber = 0,
    )

    /** Answers false / an empty flow / Unit for every member. */
    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                // equals, hashCode and toString follow identity, so each proxy is equal only to
                // itself and prints its interface's simple name.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // A boolean return, or any member named isPremium, answers false.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is tested before Flow because every SharedFlow is also a Flow; each
                // call returns a new MutableSharedFlow that nothing emits into.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                // Any other Flow return gets an empty flow, which completes at once.
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
