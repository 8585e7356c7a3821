/*
 * Starts MainActivity under Robolectric for the game dialogs' tests. It binds test doubles into
 * the app scope first, so the activity's injection already sees them when it is built. After setup
 * it exposes the app, the activity, the database, the global router's backstack and a lookup for
 * added fragments. The constructor's order matters: modules are installed, then the activity is
 * built, then the navigator from the activity's own scope is attached. The companion supplies a
 * fixed in-progress game for routes that need one, and interface proxies that answer with neutral
 * values.
 */
package com.garvolor.colorbynumber.ui.dialogs.game

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.navigation.RoutersProvider
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The running app for the game dialogs' tests: MainActivity with its navigators, over the app's
 * own database; the start's collaborators that are not in the build yet are inert.
 */
class GameDialogsApp(doubles: Map<Class<*>, Any> = emptyMap()) {
    /**
     * The Robolectric application cast to App; the cast throws if the test runs under another
     * application class.
     */
    val app = RuntimeEnvironment.getApplication() as App
    /**
     * Assigned once in init, only after the test modules are in place.
     */
    val activity: MainActivity

    /** The app's own database (a fresh one per test). */
    val db: AppDatabase get() = app.appScope.getInstance(AppDatabase::class.java)

    /**
     * Order is required: bindings installed after the activity is built would be too late for
     * whatever the activity injects during setup.
     */
    init {
        // Toothpick test modules take precedence over the scope's ordinary bindings, so these
        // replace the app's own implementations for the listed interfaces.
        app.appScope.installTestModules(Module().apply {
            // Each listed class is bound once, after distinct; a supplied double wins over the
            // inert proxy. For example, with a double for IAnalyticsInteractor, that double is
            // bound and the other six listed classes get inert proxies. A key that is only in
            // doubles is bound to its double.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IAnalyticsInteractor::class.java,
                IStatisticsLocalDataSource::class.java,
            ).plus(doubles.keys).distinct()
                .forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(doubles[it] ?: inert(it)) }
        })
        // setup() drives the activity through create, start and resume, so its injection and first
        // fragments are done when it returns.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The name must match the one MainActivity's injector opens; openScope returns the scope
        // already open under that name rather than a new empty one.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // Added after setup, the observer is still brought up to the activity's current lifecycle
        // state by the lifecycle registry.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
    }

    /** The global stack's screen keys, as the app's router keeps them. */
    fun backstack(): List<String> = app.appScope.getInstance(RoutersProvider::class.java).globalRouter.getBackstack()

    /** The fragment shown under the screen key [key], if it is added. */
    fun shown(key: String): Fragment? =
        activity.supportFragmentManager.findFragmentByTag(key)?.takeIf { it.isAdded }

    /**
     * Shared helpers that other dialog tests call without building a GameDialogsApp.
     */
    companion object {
        /**
         * Every badge is None, and this one instance is shared by every gameInfo.
         */
        private val badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None)

        /** A game of picture [imageId] in progress. */
        fun gameInfo(imageId: Long = 1001) = CurrentGameInfo(
            ImageId(imageId), GameMode.Regular, LevelNumber(4), HintsUsedCount(1), BucketsUsedCount(2), ColorChangedCount(3),
            ColoredShapes(10), ColoredShapes(4), CategoryId(7), listOf(CategoryId(7)), ImageMode.FREE, Difficulty(20),
            null, Duration2(65_000), LongTapCount(0), ZoomCount(5), MisTapCount(1), false, false, SvgDifficulty.DEFAULT,
            GameSource.GALLERY, PositionInCategory.None, badges,
        )

        /**
         * Answers [answer] where it knows the member; a suspending member without an answer never
         * resumes; else false / an empty flow / Unit.
         */
        fun inert(type: Class<*>, answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): Any =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
                answer(m.name, args) ?: when {
                    // Reached only when answer returned null, so an answer can override even
                    // equals, and a null answer can't be chosen on purpose. Equality is by
                    // identity; args is null only for members that take no arguments.
                    m.name == "equals" -> proxy === args?.get(0)
                    // Identity hash, consistent with the identity equals above.
                    m.name == "hashCode" -> System.identityHashCode(proxy)
                    m.name == "toString" -> "inert ${type.simpleName}"
                    // On the JVM a suspend member receives a Continuation as its last argument.
                    // Returning COROUTINE_SUSPENDED without ever resuming it leaves the caller
                    // waiting.
                    args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                    // Primitive boolean returns get false; isPremium gets false by name whatever
                    // its declared return type.
                    m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                    // SharedFlow is tested before Flow because every SharedFlow is also a Flow.
                    // Each call gets a new MutableSharedFlow that nothing emits into.
                    kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                    // An empty flow completes at once, so a collector ends without receiving
                    // anything.
                    Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                    else -> Unit
                }
            }
    }
}
