/*
 * Activity base that ties each activity to a Toothpick scope and keeps that scope across
 * configuration changes through a saved scope name. onCreate restores or derives scopeName and
 * screenKey, opens the scope with the application's named nodes plus this activity's node, and
 * then takes one of two paths. setUpActivity runs for a new scope: it installs modules and
 * initializes the interactors and the view model. createWithScope runs when the scope is already
 * open: it only re-fetches the injects. onDestroy closes the scope only when the activity is not
 * changing configuration.
 */
package com.garvolor.colorbynumber.ui.core

import android.os.Bundle
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.garvolor.common.coroutines.installCommonCoroutinesDependencies

import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.common.mvvm.base.activity.BaseCommonActivity

import com.garvolor.colorbynumber.ui.core.DefaultScopeName
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel
import com.garvolor.colorbynumber.ui.core.ScopeName

import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResultSource

import com.garvolor.common.mvvm.base.scope.IApp

import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import com.garvolor.common.mvvm.base.scope.ScopeManager
import com.garvolor.common.mvvm.base.scope.ScopeNode

import java.util.LinkedList
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch

import com.garvolor.colorbynumber.ui.core.GameStartNode

import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.ui.core.ScopeHolder

import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.binding.module

import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor

abstract class BaseFragmentActivity : BaseCommonActivity() {

    companion object {
        private const val KEY_SCOPE_NAME = "KEY_SCOPE_NAME"
        private const val KEY_SCREEN_KEY = "KEY_SCREEN_KEY"
    }

    /**
     * This is null until the scope is ready and again after onDestroy, and the permission callback
     * skips its call when it is null.
     */
    var injects: InjectsBase? = null
    var scopeName: ScopeName = DefaultScopeName
    lateinit var screenKey: String
    private var activityScope: Scope? = null
    @JvmField
    var keepScreenOn = false

    /**
     * When this returns true, initialization waits for the addOnPluginInitDone callback; when it
     * returns false, initialization runs at once inside setUpActivity.
     */
    protected open fun isInitSynchronous(): Boolean = true

    /**
     * The steps follow a fixed order: install modules, set the baseline flag, call onScopeCreated,
     * run super.onCreate, call onScopeReady, and only then read InjectsBase, so that the base
     * activity's onCreate already sees the installed bindings.
     */
    private fun setUpActivity(savedInstanceState: Bundle?, scope: Scope) {

        val holder = ScopeHolder()
        // This local name labels the coroutine scope and hides the scopeName property.
        val scopeName = "Coroutine scope ${this@BaseFragmentActivity.javaClass.simpleName}"
        scope.installModules(
            installCommonCoroutinesDependencies(scopeName, scope.parentScope),
            module {
                bind(ScopeHolder::class.java).toInstance(holder)
            }
        )

        // The value is false when the intent has no extras or no such key.
        scope.getInstance(IsBaselineProfileLaunch::class.java).value = intent.extras?.getBoolean(
            "is_baseline_profile_launch", false) ?: false

        onScopeCreated(scope)

        super.onCreate(savedInstanceState)

        onScopeReady(scope)

        injects = scope.getInstance(InjectsBase::class.java)


        injects?.let { injects ->

            holder.coroutineScope = injects.viewModelScopeProvider.viewModelScope
            // The holder is bound as an instance before these fields are set, so any code that
            // shares it sees the coroutine scope and screen key only from this point on.
            holder.screenKey = screenKey

            if (isInitSynchronous()) {
                injects.appStartupInteractor.addOnPluginInitDone {

                    // This is true when the activity is being recreated from saved state.
                    val isInstanceStateAvailable = savedInstanceState != null
                    injects.interactorInitializer.init(isInstanceStateAvailable)
                    injects.fragmentViewModel.init(isInstanceStateAvailable)
                }
            } else {
                val isInstanceStateAvailable = savedInstanceState != null
                injects.interactorInitializer.init(isInstanceStateAvailable)
                injects.fragmentViewModel.init(isInstanceStateAvailable)
            }
        }
    }

    /**
     * Second callback: it runs super.onCreate and onScopeReady, then sets injects from the open
     * scope. It installs no modules.
     */
    fun createWithScope(savedInstanceState: Bundle?, childScope: Scope) {
        super.onCreate(savedInstanceState)
        onScopeReady(childScope)
        injects = childScope.getInstance(InjectsBase::class.java)
    }

    fun <T: Any> getActivityScopeInstance(clazz: Class<T>): T? {
        // Returns null before onCreate opens the scope and after onDestroy.
        return activityScope?.getInstance(clazz)
    }

    open fun onScopeCreated(scope: Scope) {}

    abstract fun onScopeReady(scope: Scope)

    protected abstract val nodeName: NodeName

    /**
     * Each read builds a new list: the application's nodes first, then this activity's node, named
     * with scopeName, last.
     */
    val namedNodes: List<ScopeNode>
        get() {
            val nodes = LinkedList<ScopeNode>()

            nodes.addAll((application as IApp).getNamedNodes())
            nodes.addLast(ScopeNode(nodeName, scopeName.value))

            return nodes
        }

    @LayoutRes
    abstract fun getLayoutResId(): Int


    fun setKeepScreenOn(isKeepScreenOn: Boolean) {
        if (isKeepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setTurnScreenOn(true)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setTurnScreenOn(false)
        }
    }

    fun <T> LiveData<T>.observeSyncAndSafe(observer: (T) -> Unit) {
        // Observers that this activity registered on this LiveData are removed first, so a repeat
        // call replaces the old observer instead of adding another.
        removeObservers(this@BaseFragmentActivity)

        var notifiedValue: Any? = null

        // Deliver the current value immediately and remember it to skip duplicates
        value?.let { mVal ->
            notifiedValue = mVal
            observer(mVal)
        }

        // The observer is seeded with the value already delivered, so LiveData's replay of it is
        // skipped. For example, with value 5: observer(5) runs now, the replayed 5 is ignored, and
        // a later 6 is delivered.
        observe(this@BaseFragmentActivity, DistinctObserver(notifiedValue) {
            @Suppress("UNCHECKED_CAST")
            (it as T).let(observer)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        fun Bundle.getStringSafe(key: String) = getString(key, null)

        savedInstanceState?.getStringSafe(KEY_SCOPE_NAME)?.let {
            scopeName = ScopeName(it)
        }

        savedInstanceState?.getStringSafe(KEY_SCREEN_KEY)?.let {
            screenKey = it
        }

        // A name is derived only when none was restored: the GameStartNode name, then "_", then
        // hashCode().
        if (scopeName is DefaultScopeName) {
            val scopeNameVal = "${(nodeName as GameStartNode).name}_${hashCode()}"
            scopeName = ScopeName(scopeNameVal)
        }

        if (!::screenKey.isInitialized) {
            screenKey = UUID.randomUUID().toString()
        }

        setContentView(getLayoutResId())

        // This is checked before ScopeManager.open, so the callback can tell a new scope from one
        // kept across recreation.
        val isNewScope = !Toothpick.isScopeOpen(scopeName.value)
        activityScope = ScopeManager.open(
            namedNodes,
            { scope ->
                if (isNewScope) setUpActivity(savedInstanceState, scope)
                else createWithScope(savedInstanceState, scope)
            },
            { }
        )

        setKeepScreenOn(keepScreenOn)
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the scope and the interactors stay alive, and the
        // recreated activity finds them through its restored scopeName.
        if (isChangingConfigurations == false) {
            injects?.interactorInitializer?.onDestroy()
            activityScope?.let(ScopeManager::close)
        }

        injects = null
        activityScope = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The handler is called in a lifecycleScope coroutine after super has returned.
        lifecycleScope.launch {
            injects?.permissionResultHandler?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
            )
        }
    }

    override fun onResume() {
        setKeepScreenOn(keepScreenOn)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Subclasses that override onSaveState must keep the scope name and screen key, or a
        // recreated activity will open a new scope.
        onSaveState(outState)
        super.onSaveInstanceState(outState)
    }

    open fun onSaveState(outState: Bundle) {
        outState.putString(KEY_SCOPE_NAME, scopeName.value)
        outState.putString(KEY_SCREEN_KEY, screenKey)
    }

    class InjectsBase @Inject constructor(
        val fragmentViewModel: IFragmentViewModel,
        val interactorInitializer: IInteractorInitializer,
        val viewModelScopeProvider: IViewModelScopeProvider,
        val permissionResultHandler: IPermissionResultSource,
        val appStartupInteractor: IAppStartupInteractor,
    )

    /**
     * Null values are ignored, and a value equal to the last one seen, by equals, is not passed
     * on.
     */
    private class DistinctObserver(
        private var curValue: Any?,
        private val func: (Any?) -> Unit
    ) : Observer<Any?>  {
        override fun onChanged(newValue: Any?) {
            newValue?.let {
                if (curValue != it) {
                    curValue = it
                    func.invoke(it)
                }
            }
        }
    }
}
