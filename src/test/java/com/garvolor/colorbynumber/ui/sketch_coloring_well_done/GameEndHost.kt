/*
 * A Robolectric test activity that hosts the app's global and game routers in one fragment
 * container. Its scope gets proxy bindings that answer false, 0 or null. start() then binds the
 * launch flag, builds the activity and attaches both navigators. Game commands are recorded in
 * gameCommands, and all except a Replace of GameEndScreen also go to the shared FragmentNavigator.
 * detachNavigators needs attachNavigators to have run first, because both holders are lateinit.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.os.Bundle
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.screens.GameEndScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragmentActivity
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.common.coroutines.IModuleScope
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace
import toothpick.Scope
import toothpick.config.Module

/** Plain stand-in of an interface: answers defaults. */
inline fun <reified T> fake(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
    } as T

/**
 * A NEW-generation host under the app's scope, standing where the game scope hosts the game stack:
 * the global and the game router both show their screens in its container, as the game navigator
 * would; the game end is only recorded (GameEndTest shows it).
 */
class GameEndHost : BaseFragmentActivity() {
    override val nodeName: NodeName = GameStartNode.GAME_END_REWARDS
    override fun getLayoutResId() = R.layout.activity_main
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so it is in place for whatever the base
        // class creates there.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
    override fun onScopeCreated(scope: Scope) {
        // InjectsBase gets the scope's own IModuleScope as its view-model scope.
        val vmScope = object : IViewModelScopeProvider { override val viewModelScope = scope.getInstance(IModuleScope::class.java) }
        scope.installModules(object : Module() { init {
            bind(IAppStartupInteractor::class.java).toInstance(fake())
            bind(IScreenNavigationHandler::class.java).toInstance(fake())
            // Apart from vmScope, each InjectsBase argument is a proxy returning false, 0 or null.
            bind(BaseFragmentActivity.InjectsBase::class.java).toInstance(BaseFragmentActivity.InjectsBase(fake(), fake(), vmScope, fake(), fake()))
        } })
    }
    override fun onScopeReady(scope: Scope) {}

    /** The commands the game router sent. */
    val gameCommands = mutableListOf<Command>()

    /**
     * Both holders are set only by attachNavigators, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var globalHolder: NavigatorHolder
    private lateinit var gameHolder: NavigatorHolder

    /** Sets the global and the game navigators on this host. */
    fun attachNavigators(app: App) {
        // One navigator serves both routers, so global and game screens land in the same
        // R.id.container.
        val navigator = FragmentNavigator(this, supportFragmentManager, R.id.container, fake(), fake())
        // Each holder is resolved from the app scope under the name of its qualifier annotation
        // class.
        globalHolder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        gameHolder = app.appScope.getInstance(NavigatorHolder::class.java, SeldaZoLibgdxNavigation::class.java.name)
        globalHolder.setNavigator(navigator)
        gameHolder.setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                gameCommands += commands
                // For example, [Forward(A), Replace(GameEndScreen)] is recorded whole, while only
                // [Forward(A)] is applied. A batch that filters to nothing applies nothing.
                val shown = commands.filterNot { it is Replace && it.screen is GameEndScreen }
                if (shown.isNotEmpty()) navigator.applyCommands(shown.toTypedArray())
            }
        })
    }

    fun detachNavigators() {
        globalHolder.removeNavigator()
        gameHolder.removeNavigator()
    }

    companion object {
        /** The app (no baseline profile launch) with a host showing both stacks. */
        fun start(): Pair<App, GameEndHost> {
            val app = RuntimeEnvironment.getApplication() as App
            // The flag is bound before buildActivity, so the binding already exists while the
            // activity starts up.
            app.appScope.installModules(object : Module() { init { bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false)) } })
            val host = Robolectric.buildActivity(GameEndHost::class.java).setup().get()
            // Navigators are attached after setup(), when the fragment manager has gone through
            // create, start and resume.
            host.attachNavigators(app)
            return app to host
        }
    }
}
