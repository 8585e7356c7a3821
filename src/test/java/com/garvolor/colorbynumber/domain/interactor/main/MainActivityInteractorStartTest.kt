/*
 * Starts MainActivity and checks where a fresh start routes. The app scope is overridden by
 * neutral proxies for its interactors and repositories, and by one in-memory Room database. After
 * the activity is set up, its scope is found by name, the navigator is attached to its lifecycle
 * and the interactor's init runs. The main looper is then idled in steps until R.id.container
 * holds a fragment, which must be a TabsFragment. inert builds each proxy's answers from the
 * called method's name and return type.
 */
package com.garvolor.colorbynumber.domain.interactor.main

import android.os.Looper
import androidx.room.Room
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import kotlinx.serialization.json.Json
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IFavoritesInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * MainActivity's start through its interactor as the activity's scope (MainActivityInjector)
 * builds it: a fresh init routes the tabs screen through the router into R.id.container.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityInteractorStartTest {

    @Test
    fun freshInitShowsTheTabsScreenInTheContainer() {
        val app = RuntimeEnvironment.getApplication() as App
        // collaborators whose implementations are not in the build yet: inert stand-ins
        app.appScope.installTestModules(Module().apply {
            // Every listed interface gets its own proxy from inert; the cast is unchecked because
            // bind needs a Class<Any> and the list holds classes of mixed types.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                IInfoSystemInteractor::class.java,
                IGalleryInteractor::class.java, IConstantsRepository::class.java,
                IImageActionsInteractor::class.java, IAnalyticsInteractor::class.java,
                // the splash jobs launcher's collaborators (the launcher itself is App's own)
                IUserBenefitsInteractor::class.java, IBoostersInteractor::class.java, IAppSettingsInteractor::class.java,
                IFavoritesInteractor::class.java, ITutorialLikesInteractor::class.java, IImageRepository::class.java,
                IInventoryInteractor::class.java, IEmbeddedInteractor::class.java, IPreviewImageMaker::class.java,
                IGameDataProviderDomain::class.java, IParcelizeRepository::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // Robolectric can't host Room's multi-instance invalidation service: one in-memory database
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // setup drives the activity from creation up to resumed; the activity must exist before
        // its scope is looked up, since that scope's name carries its hashCode.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // openScope returns the scope already open under this name or opens a new one, so the name
        // must match the one the activity's injection used for the navigator and interactor below
        // to come from its bindings.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // The navigator is added after setup; a lifecycle observer added late is still brought up
        // to the lifecycle's current state.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))

        // restored = false takes the fresh-start path rather than the one for an activity rebuilt
        // from saved state.
        scope.getInstance(MainActivityInteractorDi::class.java).init(restored = false)

        // The wait is bounded by wall-clock time: each pass moves the main looper on by 100 ms of
        // simulated time, and the loop ends when the container holds a fragment or ten real
        // seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentById(R.id.container) == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        // After a timeout the container is still empty, and null fails this check just as a
        // fragment of another type does.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is TabsFragment)
    }

    /** Answers false to Boolean questions (not premium, not a custom build), an empty flow to flows and Unit otherwise. */
    private fun inert(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        when {
            // equals, hashCode and toString are answered here so the proxy works in maps and
            // messages; equality is identity, and the identity hash agrees with it.
            m.name == "equals" -> proxy === args?.get(0)
            m.name == "hashCode" -> System.identityHashCode(proxy)
            m.name == "toString" -> "inert ${type.simpleName}"
            // A primitive boolean return gets false; isPremium gets false by name whatever its
            // declared return type, which covers a suspend form whose compiled return type is
            // Object.
            m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
            // SharedFlow is tested before Flow because every SharedFlow is also a Flow; each call
            // gets a new MutableSharedFlow, which never emits or completes, while other flows
            // complete at once, empty.
            kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> kotlinx.coroutines.flow.MutableSharedFlow<Any>()
            kotlinx.coroutines.flow.Flow::class.java.isAssignableFrom(m.returnType) -> kotlinx.coroutines.flow.emptyFlow<Any>()
            else -> Unit
        }
    }
}
