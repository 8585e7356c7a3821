package com.garvolor.colorbynumber.ui.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.IApp
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.scope.ScopeManager
import com.garvolor.common.mvvm.base.scope.ScopeNode
import permission.PermissionManager
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.common.coroutines.IModuleScope
import kotlinx.coroutines.CoroutineScope

/**
 * Gives each MainActivity its scope and dependencies, the way the app's activities are injected:
 * the application registers it, and in the activity's onCreate (Activity.onCreate reports it
 * before PermissionActivity and MainActivity read their fields) it opens the activity's scope
 * under the application's nodes, installs [MainActivityModule] and sets the activity's
 * permission manager from it. The scope closes with the activity, except on a configuration change:
 * the recreated activity takes it over by the scope name its saved state holds.
 *
 * The scope also holds the view model's factory module (MainActivityViewModel under
 * MainViewModelContract, made in the activity's ViewModelStore from the activity, its extras as
 * default args, and its interactor's params from the scope's module scope). The activity's
 * components come from the same scope (MainActivityModule's provider) and are set on it here,
 * before its onCreate reads them. The activity is handed to the app's activity lifecycle service, as the app's activity
 * injector does, so the app state follows it.
 */
class MainActivityInjector(private val app: IApp) : Application.ActivityLifecycleCallbacks {

    private val scopes = HashMap<Activity, Scope>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is MainActivity) return
        // A recreated activity keeps its saved scope name, and so the scope kept open through the
        // configuration change, whose modules are installed already.
        savedInstanceState?.getString(KEY_SCOPE_NAME)?.let { scopeNames[activity] = it }
        val scope = ScopeManager.open(namedNodes(activity), { }) { scope ->
            scope.installModules(
                installCommonCoroutinesDependencies("Coroutine scope ${activity.javaClass.simpleName}", scope.parentScope),
                MainActivityModule(scope),
                com.garvolor.colorbynumber.di.toothpick.module.DeepLinksModule(),
                MainActivityViewModelFactoryModule(),
                Module().apply {
                    // the scope's current activity, not the one it was opened for
                    bind(MainActivity::class.java).toProviderInstance { scopes.entries.first { it.value === scope }.key as MainActivity }
                    bind(Bundle::class.java).toProviderInstance { scope.getInstance(MainActivity::class.java).intent?.extras ?: Bundle() }
                    bind(IFragmentInteractorParams::class.java).toInstance(object : IFragmentInteractorParams {
                        override val coroutineScope: CoroutineScope get() = scope.getInstance(IModuleScope::class.java)
                        override val screenKey: String = MainActivityNode.name
                    })
                },
            )
        }
        scopes[activity] = scope
        activity.components = scope.getInstance(MainActivity.ActivityComponents::class.java)
        activity.permissionManager = scope.getInstance(PermissionManager::class.java)
        scope.getInstance(IActivityLifecycleService::class.java).onCreate(activity, savedInstanceState != null)
    }

    override fun onActivityDestroyed(activity: Activity) {
        scopeNames.remove(activity)
        // On a configuration change the scope stays open for the recreated activity.
        scopes.remove(activity)?.let { if (!activity.isChangingConfigurations) ScopeManager.close(it) }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        scopes[activity]?.let { outState.putString(KEY_SCOPE_NAME, it.name.toString()) }
    }

    companion object {
        private const val KEY_SCOPE_NAME = "KEY_SCOPE_NAME"
        private val scopeNames = HashMap<Activity, String>()

        /** The node chain of [activity]'s scope as onActivityCreated opens it, for its fragments' scopes. */
        fun namedNodes(activity: Activity): List<ScopeNode> =
            (activity.application as IApp).getNamedNodes() + ScopeNode(MainActivityNode, scopeNames[activity] ?: "${MainActivityNode.name}_${activity.hashCode()}")
    }

    /** MainActivity's node in the scope tree. */
    object MainActivityNode : NodeName {
        const val name = "MainActivity"
    }
}
