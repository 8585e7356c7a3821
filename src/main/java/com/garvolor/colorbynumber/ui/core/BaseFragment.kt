/*
 * Base class for screens that each own a Toothpick scope, opened through ScopeManager from a chain
 * of named nodes that runs up through parent fragments to the host activity. onCreate restores or
 * creates the scope and screen keys, opens the scope and injects a Created holder, and only then
 * lets subclasses run through the Internal hooks. If setup is refused, the fragment stays
 * NotInitialized and those hooks are skipped. Lifecycle callbacks, hidden changes and back stack
 * changes all lead into notifyPaused and notifyResumed, which use isTopFragment to decide which
 * screen-state handlers move. onDestroy tears the scope down except during a configuration change.
 */
package com.garvolor.colorbynumber.ui.core

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.ui.core.BackPressHandler
import com.garvolor.colorbynumber.ui.core.HiddenChangeListener
import com.garvolor.colorbynumber.ui.core.HiddenChangeSource
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import javax.inject.Inject
import java.util.LinkedList
import java.util.UUID
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.scope.ScopeManager
import com.garvolor.common.mvvm.base.scope.ScopeNode
import com.garvolor.colorbynumber.utils.ScreenOpeningAware
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.ui.core.ScreenStateHandler
import com.garvolor.colorbynumber.ui.core.SecondaryScreenStateHandler
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor

abstract class BaseFragment : Fragment(), HiddenChangeSource, BackPressHandler {

    /**
     * Set only when onCreate opens a scope, and cleared in onDestroy after ScopeManager.close, so
     * it stays null on a NotInitialized fragment.
     */
    private var scope: Scope? = null
    /**
     * Holds the restore bundle while onCreate opens the scope, so initInteractors can tell a
     * restore (non-null) from a fresh start. onCreate resets it to null afterwards, and
     * onViewStateRestored sets it again.
     */
    private var savedState: Bundle? = null
    /**
     * Both keys are written to the saved state and read back first thing in onCreate, so a
     * recreated fragment reuses the same scope name and screen key instead of making new ones.
     */
    private lateinit var screenKey: String
    private lateinit var scopeName: String

    abstract val nodeName: NodeName

    /**
     * True from onSaveInstanceState until the next onResume or onViewStateRestored; it decides
     * whether onDestroy reports FREE_MEMORY or POPPED.
     */
    private var freeMemoryOnExit = false
    private var primaryScreenState: ScreenStateHandler? = null
    private var secondaryScreenState: SecondaryScreenStateHandler? = null

    /**
     * True between onSaveInstanceState and the next onResume.
     */
    var isInstanceStateSaved = false
        private set
    /**
     * Set by the parent's notifyResumed when the parent is hidden or flagged, so this fragment
     * refuses to resume even though its own isHidden is false.
     */
    private var hiddenByParent = false

    /**
     * Becomes true only at the end of a successful onCreate. It gates onCreateView and the destroy
     * hooks, so subclasses never run their Internal code on a fragment whose scope was never set
     * up.
     */
    private var internalReady = false
    /**
     * Leaves Initial only inside onCreate, becoming either NotInitialized or Created, and nothing
     * here sets it back.
     */
    private var fragmentState: FragmentState = BaseFragment.FragmentState.Initial

    private val handleBackPressedViaState: Boolean = true

    private val backStackListener = BackStackListener()
    /**
     * A hash set, so adding the same listener twice keeps a single entry.
     */
    private val hiddenChangeListeners = hashSetOf<HiddenChangeListener>()

    /**
     * Pauses the primary handler, then recurses into every child. The secondary handler is paused
     * only when this fragment is no longer the top one, so a fragment that stays on top keeps its
     * secondary state resumed through a plain pause.
     */
    fun notifyPaused() {
        primaryScreenState?.handleScreenState(Lifecycle.Event.ON_PAUSE)
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as BaseFragment).notifyPaused()
        }
        if (!isTopFragment(this)) {
            secondaryScreenState?.handleScreenState(Lifecycle.Event.ON_PAUSE)
        }
    }

    private fun notifyResumed() {
        // A hidden fragment does not resume. Instead, each direct child is flagged hiddenByParent,
        // so a later direct resume of that child is refused too.
        if (hiddenByParent || isHidden) {
            childFragmentManager.fragments.forEach { fragment ->
                (fragment as BaseFragment).hiddenByParent = true
            }
        } else {

            // Only the top fragment with no hidden ancestor resumes; otherwise nothing changes,
            // including its children.
            if (!isTopFragment(this)) {
                return
            }

            var fragment: Fragment? = this
            while (fragment != null) {
                if (fragment.isHidden) return
                fragment = fragment.parentFragment
            }

            // Secondary resumes before primary, the reverse of the pause order in notifyPaused.
            secondaryScreenState?.handleScreenState(Lifecycle.Event.ON_RESUME)
            primaryScreenState?.handleScreenState(Lifecycle.Event.ON_RESUME)

            // Each child is unflagged before the recursive call so its own hiddenByParent check
            // passes; it still has to pass its own top check.
            childFragmentManager.fragments.forEach { fragment ->
                (fragment as BaseFragment).hiddenByParent = false
                fragment.notifyResumed()
            }
        }
    }

    /**
     * Returns the injected holder, or logs a non-fatal and returns null when onCreate never
     * completed setup. Callers using ?. then skip their work, while getScreenTracker and
     * getBaseViewModel throw.
     */
    private fun getCreatedState(): BaseFragment.FragmentState.Created? {
        return when (val currentState = fragmentState) {
            BaseFragment.FragmentState.Initial,
            BaseFragment.FragmentState.NotInitialized -> {
                val message = "current fragment state: $currentState"
                Logger.log(message)
                Logger.nonFatal(Exception("Fragment not initialized"))
                null
            }
            is BaseFragment.FragmentState.Created -> currentState
        }
    }

    /**
     * Builds the node path for ScopeManager. A BaseFragment parent supplies its own full chain;
     * otherwise the host activity supplies its nodes (BaseFragmentActivity first, then
     * MainActivity through MainActivityInjector); otherwise the path starts empty. This fragment's
     * node is appended last, so activity nodes [A] under a parent node P give [A, P, this].
     */
    private fun getNamedNodeChain(): LinkedList<ScopeNode> {
        val result = LinkedList<ScopeNode>()
        val chain = parentFragment?.let { it as? BaseFragment }?.getNamedNodeChain()
            ?: activity?.let { (it as? BaseFragmentActivity)?.namedNodes }
            ?: activity?.let { if (it is MainActivity) MainActivityInjector.namedNodes(it) else null }.orEmpty()
        result.addAll(chain)
        result.addLast(ScopeNode(nodeName, scopeName))
        return result
    }

    protected fun getScreenTracker() =
        getCreatedState()?.screenTrackerUi
            ?: throw IllegalStateException()

    protected open fun onScopeCreated(scope: Scope) {}

    protected open fun onScopeClosed(scope: Scope) {}

    abstract fun onCreateInternal(savedInstanceState: Bundle?)

    abstract fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View

    abstract fun onDestroyInternal()

    abstract fun onDestroyViewInternal()

    fun getBaseViewModel(): IFragmentViewModel {
        return getCreatedState()?.baseViewModel
            ?: throw IllegalStateException()
    }

    /**
     * Walks up through BaseFragment parents until one reports an attached activity, and returns
     * null if none does.
     */
    protected fun getHostActivity(): Activity? {
        return activity ?: parentFragment?.let { (it as? BaseFragment)?.getHostActivity() }
    }

    // Top check plus no hidden fragment on the way up to the root
    private fun canBeInResume(fragment: Fragment?): Boolean {
        if (!isTopFragment(fragment)) return false
        var current: Fragment? = fragment
        while (current != null) {
            if (current.isHidden) return false
            current = current.parentFragment
        }
        return true
    }

    /**
     * True when the visible stack ends at this fragment. The root search starts at the parent, so
     * a fragment with no parent, a TabsFragment included, always takes the plain path. Under a
     * TabsFragment root, the tabs fragment must be last in its own manager, and the walk follows
     * the last non-hidden child downward. For example, TabsFragment T holding visible child F
     * makes F top whether or not F has children: with children, the loop returns true; without
     * them, it breaks and compares F.
     */
    fun isTopFragment(fragment: Fragment?): Boolean {
        if (fragment == null) return false

        // Находим корневой фрагмент (вне зависимости от вложенности)
        var rootFragment: Fragment? = fragment.parentFragment
        while (rootFragment?.parentFragment != null) {
            rootFragment = rootFragment.parentFragment
        }

        // Если корневой фрагмент — TabsFragment, проверяем его состояние
        if (rootFragment is TabsFragment) {
            val tabsFragment = rootFragment

            // Проверяем, что TabsFragment является последним фрагментом внутри parentFragmentManager
            val parentManagerFragments = tabsFragment.parentFragmentManager.fragments
            val lastTopLevelFragment = parentManagerFragments.lastOrNull()
            if (lastTopLevelFragment != null && lastTopLevelFragment != tabsFragment) {
                return false
            }

            // Теперь проверяем вложенные фрагменты внутри TabsFragment
            var lastFragment: Fragment? = tabsFragment

            while (lastFragment != null && lastFragment.isAdded) {
                val children = lastFragment.childFragmentManager.fragments
                if (children.isEmpty()) break

                // Проверяем, является ли текущий фрагмент целевым
                if (lastFragment == fragment) return true

                // Находим последний видимый дочерний фрагмент
                lastFragment = children.lastOrNull { it.isHidden.not() }
            }

            return lastFragment == fragment
        }

        // Обычная проверка для ситуаций без TabsFragment
        var currentFragment: Fragment? = fragment.parentFragment

        while (currentFragment != null) {
            val parentManager = currentFragment.parentFragmentManager
            val fragments = parentManager.fragments
            val lastFragment = fragments.lastOrNull()

            if (lastFragment != currentFragment) return false

            currentFragment = currentFragment.parentFragment
        }

        // Starting from the last fragment in this fragment's own manager, the walk switches to an
        // ancestor manager's last entry wherever that ancestor is not last, then descends through
        // last children to a leaf. The check passes when that leaf is the fragment or lies below
        // it. If this fragment is not added, lastFragment stays null and the result is false.
        var lastFragment: Fragment? = null
        if (isAdded) {
            lastFragment = parentFragmentManager.fragments.lastOrNull()
            var parentFragment = parentFragment
            while (parentFragment != null) {
                val fragment = parentFragment.parentFragmentManager.fragments.lastOrNull()
                if (fragment != parentFragment) {
                    lastFragment = fragment
                }
                parentFragment = parentFragment.parentFragment
            }
            var children: List<Fragment> = emptyList()
            while (lastFragment != null && lastFragment.isAdded) {
                children = lastFragment.childFragmentManager.fragments
                if (children.isEmpty()) break
                lastFragment = children.lastOrNull()
            }
        }

        return lastFragment == fragment || hasDescendantFragment(fragment, lastFragment)
    }

    override fun addOnHiddenChanged(callback: HiddenChangeListener) {
        hiddenChangeListeners += callback
    }

    /**
     * Back presses are dropped until app startup reports plugin init done. They are also dropped
     * when no state was created, because the comparison with true fails on null.
     */
    override fun onBackPressed() {
        if (handleBackPressedViaState) {
            if (getCreatedState()?.appStartupInteractor?.isPluginInitDone() == true) {
                dispatchBackPressed(this)
            }
            return
        }
        dispatchBackPressed(this)
    }

    /**
     * Marked final so subclasses cannot skip scope setup; their code runs afterwards in
     * onCreateInternal.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Restored keys are read before the isInitialized checks so a recreated fragment keeps its
        // old scope name and screen key.
        savedInstanceState?.getString(KEY_SCOPE_NAME)?.let { scopeName = it }
        savedInstanceState?.getString(KEY_SCREEN_KEY)?.let { screenKey = it }
        if (!::scopeName.isInitialized) {
            // For example, a node named Gallery with hashCode 1234 gives Gallery_1234.
            scopeName = "${(nodeName as GameStartNode).name}_${hashCode()}"
        }
        if (!::screenKey.isInitialized) {
            screenKey = UUID.randomUUID().toString()
        }
        savedState = savedInstanceState
        // Both refusal paths still call super.onCreate, which Fragment requires, and return before
        // internalReady is set, so onCreateView returns null and the Internal hooks are skipped.
        if (activity?.isFinishing == true) {
            Logger.nonFatal(Exception("Activity is finishing"))
            fragmentState = BaseFragment.FragmentState.NotInitialized
            super.onCreate(savedInstanceState)
            return
        }
        val namedNodes = getNamedNodeChain()
        // Any node whose scope name contains "undefined" stops setup here, so no scope is opened
        // and the state becomes NotInitialized.
        if (
            namedNodes.isNotEmpty()
            &&
            namedNodes.any { it.scopeName.contains("undefined") }
        ) {
            Logger.log("namedNodes: $namedNodes, activity: ${activity?.hashCode()}")
            Logger.nonFatal(Exception("Activity not initialized"))
            fragmentState = BaseFragment.FragmentState.NotInitialized
            super.onCreate(savedInstanceState)
            return
        }

        // Assigned before ScopeManager.open so getCreatedState already finds the holder. Its
        // fields are filled by scope.inject inside modulesProvider, after onScopeCreated has run
        // on the new scope.
        val createdState = BaseFragment.FragmentState.Created()
        fragmentState = createdState

        scope = ScopeManager.open(
            namedNodes = namedNodes,
            modulesProvider = { scope ->
                onScopeCreated(scope)
                scope.inject(createdState)
            },
            startUpBlock = {
                initInteractors(createdState, this@BaseFragment)
            }
        )
        // A scope kept through a configuration change keeps its first bindings: its screen's
        // lifecycles follow this recreated fragment.
        (scope?.getInstance(IFragmentLifecycle::class.java) as? FragmentLifecycle)?.follow(this)
        (scope?.getInstance(IFragmentNavigationLifecycle::class.java) as? FragmentNavigationLifecycle)?.follow(this)
        super.onCreate(savedInstanceState)
        primaryScreenState?.handleScreenState(Lifecycle.Event.ON_CREATE)
        secondaryScreenState?.handleScreenState(Lifecycle.Event.ON_CREATE)
        // Attaching is skipped while the fragment is not yet added; onViewCreated tries again, and
        // the attached flag prevents a second registration.
        backStackListener.tryToAttach()
        if (this is ScreenOpeningAware)
            createdState.screenTrackerUi.submitScreenOpeningMessage(this)
        // Only a top fragment with no children is reported as opened, so a container holding
        // children is not reported.
        if (isTopFragment(this) && childFragmentManager.fragments.isEmpty()) {
            createdState.screenTrackerUi.submitFragmentOpened(this)
        }
        savedState = null

        internalReady = true

        // Subclass setup runs last, once the scope, injected state and listener exist.
        onCreateInternal(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view for a fragment whose setup was refused in onCreate.
        return if (internalReady) {
            onCreateViewInternal(inflater, container, savedInstanceState)
        } else null
    }

    final override fun onDestroy() {
        super.onDestroy()
        // During a configuration change nothing is torn down, so the scope and its bindings
        // survive for the recreated fragment. Otherwise the handlers, interactors, scope, exit
        // reporting, view model store and back stack listener are released in that order.
        if (getHostActivity()?.isChangingConfigurations != true) {
            toString()
            primaryScreenState?.handleScreenState(Lifecycle.Event.ON_DESTROY)
            secondaryScreenState?.handleScreenState(Lifecycle.Event.ON_DESTROY)

            getCreatedState()?.interactorInitializer?.onDestroy()
            scope?.let {
                onScopeClosed(it)
                // onScopeClosed runs before ScopeManager.close, so subclasses still see an open
                // scope.
                ScopeManager.close(it)
            }
            scope = null
            // getCreatedState still returns the holder here because fragmentState is not reset
            // when the scope closes. FREE_MEMORY is reported when state was saved with no resume
            // or view restore afterwards.
            getCreatedState()?.baseActions?.onExit(
                if (freeMemoryOnExit) ExitReason.FREE_MEMORY
                else ExitReason.POPPED
            )
            viewModelStore.clear()
            backStackListener.remove()
        }
        // The Internal destroy hook runs on every destroy of a fragment set up in onCreate,
        // configuration changes included, and internalReady is dropped afterwards.
        if (internalReady)
            onDestroyInternal()
        internalReady = false
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        if (internalReady)
            onDestroyViewInternal()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Pauses or resumes first, then passes the same change to every child, and finally to the
        // registered listeners.
        if (hidden) notifyPaused() else notifyResumed()
        childFragmentManager.fragments.forEach { child ->
            child.onHiddenChanged(hidden)
        }
        hiddenChangeListeners.forEach { callback -> callback.onHiddenChanged(hidden) }
    }

    override fun onPause() {
        super.onPause()
        notifyPaused()
    }

    override fun onResume() {
        super.onResume()
        // After a resume, saved state no longer counts, so a later destroy reports POPPED again.
        isInstanceStateSaved = false
        freeMemoryOnExit = false
        notifyResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the two keys that onCreate reads back on recreation.
        outState.putString(KEY_SCOPE_NAME, scopeName)
        outState.putString(KEY_SCREEN_KEY, screenKey)
        isInstanceStateSaved = true
        freeMemoryOnExit = true
        getCreatedState()?.interactorInitializer?.onSaveInstanceState()
    }

    override fun onStart() {
        super.onStart()
        // Secondary state starts only for the top fragment and, in onStop, stops only for one that
        // is no longer top, following the rule in notifyPaused.
        if (isTopFragment(this))
            secondaryScreenState?.handleScreenState(Lifecycle.Event.ON_START)
        primaryScreenState?.handleScreenState(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        primaryScreenState?.handleScreenState(Lifecycle.Event.ON_STOP)
        if (!isTopFragment(this))
            secondaryScreenState?.handleScreenState(Lifecycle.Event.ON_STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Second attach attempt, for the case where the fragment was not yet added during
        // onCreate.
        backStackListener.tryToAttach()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The keys are restored again here, and freeMemoryOnExit is cleared because the fragment
        // is back in use.
        savedInstanceState?.getString(KEY_SCOPE_NAME)?.let { scopeName = it }
        savedInstanceState?.getString(KEY_SCREEN_KEY)?.let { screenKey = it }
        savedState = savedInstanceState
        freeMemoryOnExit = false
        getCreatedState()?.interactorInitializer?.onRestoreInstanceState()
    }

    override fun removeOnHiddenChanged(callback: HiddenChangeListener) {
        hiddenChangeListeners -= callback
    }

    fun pauseManually() {
        notifyPaused()
    }

    fun resumeManually() {
        notifyResumed()
    }

    /**
     * Initial before onCreate, NotInitialized when onCreate refused setup, and Created once a
     * scope was opened for it.
     */
    sealed class FragmentState {

        /**
         * Filled field by field by scope.inject; every field is lateinit, so reading one before
         * injection throws.
         */
        class Created : FragmentState() {

            @Inject lateinit var baseActions: IBaseActions
            @Inject lateinit var baseViewModel: IFragmentViewModel
            @Inject lateinit var interactorInitializer: IInteractorInitializer
            @Inject lateinit var viewModelScopeProvider: IViewModelScopeProvider
            @Inject lateinit var appStartupInteractor: IAppStartupInteractor
            @Inject lateinit var screenTrackerUi: IScreenTrackerUi
        }

        object Initial : FragmentState()

        object NotInitialized : FragmentState()
    }

    /**
     * Watches the parent fragment manager's back stack, so a fragment covered or uncovered by a
     * transaction pauses or resumes even when its own lifecycle callbacks do not fire.
     */
    private inner class BackStackListener : FragmentManager.OnBackStackChangedListener {

        private var attached = false
        private var attachedManager: FragmentManager? = null
        private var attachedFragment: BaseFragment? = null

        override fun onBackStackChanged() {
            // Pauses when the primary handler is RESUMED but the fragment can no longer be
            // resumed, and resumes when it is STARTED and now can; other states are left alone.
            val canBeResumed = canBeInResume(attachedFragment)
            if (primaryScreenState?.currentState == Lifecycle.State.RESUMED && !canBeResumed) {
                notifyPaused()
            } else if (primaryScreenState?.currentState == Lifecycle.State.STARTED && canBeResumed) {
                notifyResumed()
            }
        }

        fun remove() {
            // Does nothing when tryToAttach never succeeded, because attachedManager is then still
            // null.
            attachedManager?.removeOnBackStackChangedListener(this)
        }

        fun tryToAttach() {
            // Registers at most once, and only after the fragment is added, since
            // parentFragmentManager throws before then.
            if (attached) return
            val fragment = this@BaseFragment
            if (!fragment.isAdded) return
            attached = true
            val manager = fragment.parentFragmentManager
            manager.addOnBackStackChangedListener(this)
            attachedManager = manager
            attachedFragment = fragment
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
        private val KEY_SCOPE_NAME = "KEY_SCOPE_NAME"
        private val KEY_SCREEN_KEY = "KEY_SCREEN_KEY"


        /**
         * Depth-first search through child managers. A null target returns false at once;
         * otherwise it returns true as soon as any child or deeper descendant equals the target.
         */
        fun hasDescendantFragment(parent: Fragment, targetFragment: Fragment?): Boolean {
            if (targetFragment == null) return false

            parent.childFragmentManager.fragments.forEach { child ->
                if (child == targetFragment || hasDescendantFragment(child, targetFragment)) {
                    return true
                }
            }
            return false
        }


        /**
         * Does nothing for a fragment with no host. Otherwise it forwards only to the last-added
         * visible child, and only if that child handles back presses; a BaseFragment child then
         * repeats the same dispatch for its own children.
         */
        fun dispatchBackPressed(fragment: BaseFragment) {
            if (fragment.host == null) return
            else {
                fragment.childFragmentManager.fragments
                    .asReversed()
                    .firstOrNull { it.isVisible }
                    ?.let { (it as? BackPressHandler)?.onBackPressed() }
            }
        }

        /**
         * Both the interactor initializer and the view model learn whether this is a restore from
         * savedState being non-null, so this must run while onCreate still holds the bundle. The
         * screen-state handlers are then bound to the fragment's lifecycleScope.
         */
        fun initInteractors(createdState: BaseFragment.FragmentState.Created, fragment: BaseFragment) {

            createdState.interactorInitializer.init(fragment.savedState != null)
            createdState.baseViewModel.init(fragment.savedState != null)
            fragment.primaryScreenState?.initialize(fragment.lifecycleScope)
            fragment.secondaryScreenState?.initialize(fragment.lifecycleScope)
        }
    }
}
