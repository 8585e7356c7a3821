/*
 * Base dialog fragment that ties a dialog to a scope tree and to screen lifecycle tracking. In
 * onCreate it settles a scope name and a screen key, and builds the path of scope nodes from the
 * activity down through parent dialog fragments. It then opens the scope through ScopeManager,
 * injects itself and runs the initializers. Android lifecycle callbacks are forwarded as events to
 * a ScreenStateHandler, hidden changes go out to registered listeners, and the scope name and
 * screen key survive state saving. The teardown in onDestroy and the stop event in onDetach are
 * skipped during a configuration change.
 */
package com.garvolor.colorbynumber.ui.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.garvolor.common.mvvm.state.StateImpl
import com.garvolor.colorbynumber.ui.core.HiddenChangeListener
import com.garvolor.colorbynumber.ui.core.HiddenChangeSource
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.scope.ScopeManager
import com.garvolor.common.mvvm.base.scope.ScopeNode
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import javax.inject.Inject
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.ui.core.ScreenStateHandler
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import java.util.LinkedList
import java.util.UUID

abstract class BaseDialogFragment constructor() : DialogFragment(), HiddenChangeSource {
  /**
   * Receives Lifecycle events from the callbacks below, and is only given a coroutine scope in the
   * initialization callback passed to ScopeManager.open.
   */
  private val lifecycleState: ScreenStateHandler = ScreenStateHandler(StateImpl())

  /**
   * Being a set, it keeps one entry when a listener is registered twice, and the order in which
   * listeners hear a change is unspecified.
   */
  private val hiddenChangedListeners: HashSet<HiddenChangeListener> = HashSet()

  /**
   * True from onSaveInstanceState until the next onResume.
   */
  private var instanceStateSaved: Boolean = false

  val isInstanceStateSaved: Boolean
    @JvmName("isInstanceStateSaved")
    get() {
      return this.instanceStateSaved
    }


  /**
   * Set to a random UUID in the first onCreate, then replaced by the saved KEY_SCREEN_KEY value in
   * onViewStateRestored, which runs later.
   */
  lateinit var screenKey: String

  /**
   * Must be set before buildNodePath runs, because that method reads it for the last node;
   * onCreate sets it first for this reason.
   */
  lateinit var scopeName: String

  /**
   * Opened in onCreate, and set back to null when onDestroy closes it outside a configuration
   * change.
   */
  var scope: Scope? = null

  open fun onScopeCreated(scope: Scope) {
  }

  open fun onScopeReleased(scope: Scope) {
  }

  @Inject
  lateinit var appStartupInteractor: IAppStartupInteractor

  @Inject
  lateinit var baseViewModel: IFragmentViewModel

  @Inject
  lateinit var baseActions: IBaseActions

  @Inject
  lateinit var interactorInitializer: IInteractorInitializer

  @Inject
  lateinit var viewModelScopeProvider: IViewModelScopeProvider

  /**
   * Holds the bundle from the last onViewStateRestored call; onCreate resets it to null.
   */
  var restoredState: Bundle? = null

  override fun addOnHiddenChanged(callback: HiddenChangeListener) {
    this.hiddenChangedListeners.add(callback)
  }

  /**
   * The returned value becomes this fragment's node in the scope path, and onCreate casts it to
   * GameStartNode when it has to build a default scope name.
   */
  abstract fun getNodeName(): NodeName?

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Attaching counts as starting the screen. The screen is also resumed right away, but only
    // when isTopOfBackStack finds no other fragment above it.
    this.lifecycleState.handleScreenState(Lifecycle.Event.ON_START)
    if (isTopOfBackStack(this)) {
      this.lifecycleState.handleScreenState(Lifecycle.Event.ON_RESUME)
    }
  }

  // Own activity, or the one of the nearest parent dialog fragment.
  fun findActivity(): Activity? {
    val activity: Activity? = this.getActivity()
    if (activity != null) {
      return activity
    }
    // Recurses up through parents that are themselves BaseDialogFragments; a parent of any other
    // type ends the search with null.
    val fragment: BaseDialogFragment? = this.getParentFragment() as? BaseDialogFragment
    if (fragment != null) {
      return fragment.findActivity()
    }
    return null
  }

  // Scope nodes of the parents, followed by this fragment's own node.
  fun buildNodePath(): LinkedList<ScopeNode> {
    val list: LinkedList<ScopeNode> = LinkedList()
    val fragment: BaseDialogFragment? = this.getParentFragment() as? BaseDialogFragment
    val nodes: List<ScopeNode>
    if (fragment != null) {
      nodes = fragment.buildNodePath()
    } else {
      // With no dialog parent, the root nodes come from a BaseFragmentActivity; failing that, from
      // MainActivityInjector for a MainActivity; failing that, an empty list.
      val activity: BaseFragmentActivity? = this.getActivity() as? BaseFragmentActivity
      nodes = if (activity != null) activity.namedNodes
        else (this.getActivity() as? com.garvolor.colorbynumber.ui.main.MainActivity)?.let { com.garvolor.colorbynumber.ui.main.MainActivityInjector.namedNodes(it) }.orEmpty()
    }

    list.addAll(nodes)
    // Example: activity nodes [A] and a parent dialog with node P give [A, P, this fragment's
    // node].
    list.addLast(ScopeNode(getNodeName(), scopeName))
    return list
  }

  open fun onBackPressed() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!this::scopeName.isInitialized) {
      // Example: a hashCode of 42 and a node named X give 42_X. A name from the saved bundle wins
      // over this, and a name set before onCreate is kept.
      this.scopeName = savedInstanceState?.getString("KEY_SCOPE_NAME")
        ?: "${hashCode()}_${(getNodeName() as GameStartNode).name}"
    }

    if (!this::screenKey.isInitialized) {
      this.screenKey = UUID.randomUUID().toString()
    }

    val nodeList: LinkedList<ScopeNode> = this.buildNodePath()
    // onScopeCreated runs before injection, so @Inject fields cannot be used inside it yet.
    val createdCallback: (Scope) -> Unit = { scope -> onScopeCreated(scope); scope.inject(this) }
    // This callback reads injected fields, so it relies on createdCallback having injected them
    // first; both init calls are told whether state is being restored.
    val releasedCallback: (Scope) -> Unit = {
      interactorInitializer.init(savedInstanceState != null)
      baseViewModel.init(savedInstanceState != null)
      lifecycleState.initialize(lifecycleScope)
    }
    this.scope = ScopeManager.open(nodeList, createdCallback, releasedCallback)
    // A scope kept through a configuration change keeps its first bindings: its screen's
    // lifecycles follow this recreated dialog.
    (scope?.getInstance(IFragmentLifecycle::class.java) as? FragmentLifecycle)?.follow(this)
    (scope?.getInstance(IFragmentNavigationLifecycle::class.java) as? FragmentNavigationLifecycle)?.follow(this)
    this.restoredState = null
    // ON_CREATE is sent last, after the scope exists and the lifecycles follow this instance.
    this.lifecycleState.handleScreenState(Lifecycle.Event.ON_CREATE)
  }

  override fun onDestroy() {
    super.onDestroy()
    this.lifecycleState.handleScreenState(Lifecycle.Event.ON_DESTROY)
    // The scope is closed before onExit, and the field is nulled so it cannot be closed twice. The
    // view model store is cleared last. A configuration change keeps all of them for the
    // recreated dialog.
    val activity: Activity? = this.findActivity()
    if (activity == null || !activity.isChangingConfigurations()) {
      // The interactor initializer is torn down while its scope is still open.
      this.interactorInitializer.onDestroy()
      val scope: Scope? = this.scope
      if (scope != null) {
        ScopeManager.close(scope)
      }

      this.scope = null
      this.baseActions.onExit(ExitReason.POPPED)
      this.getViewModelStore().clear()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Forwarded on every view teardown, configuration changes included.
    this.baseViewModel.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    val activity: Activity? = this.findActivity()
    // A configuration change does not stop the screen.
    if (activity == null || !activity.isChangingConfigurations()) {
      this.lifecycleState.handleScreenState(Lifecycle.Event.ON_STOP)
    }
  }

  override fun onHiddenChanged(hidden: Boolean) {
    val iterator: Iterator<HiddenChangeListener> = this.hiddenChangedListeners.iterator()

    while (iterator.hasNext()) {
      iterator.next().onHiddenChanged(hidden)
    }

  }

  override fun onPause() {
    super.onPause()
    this.lifecycleState.handleScreenState(Lifecycle.Event.ON_PAUSE)
  }

  override fun onResume() {
    super.onResume()
    // Clears the flag set by onSaveInstanceState, because the fragment is active again.
    this.instanceStateSaved = false
    this.lifecycleState.handleScreenState(Lifecycle.Event.ON_RESUME)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // onCreate reads back only the scope name from these keys, while onViewStateRestored reads
    // back both.
    outState.putString("KEY_SCOPE_NAME", this.scopeName)
    outState.putString("KEY_SCREEN_KEY", this.screenKey)
    this.instanceStateSaved = true
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // A null bundle or a missing key leaves the current value as it is.
    if (savedInstanceState != null) {
      val restoredScopeName: String? = savedInstanceState.getString("KEY_SCOPE_NAME")
      if (restoredScopeName != null) {
        this.scopeName = restoredScopeName
      }
    }

    if (savedInstanceState != null) {
      val restoredScreenKey: String? = savedInstanceState.getString("KEY_SCREEN_KEY")
      if (restoredScreenKey != null) {
        this.screenKey = restoredScreenKey
      }
    }

    this.restoredState = savedInstanceState
  }

  override fun removeOnHiddenChanged(callback: HiddenChangeListener) {
    this.hiddenChangedListeners.remove(callback)
  }

  companion object {
    // Whether the fragment is the topmost one in its manager, checked up through its parents.
    @JvmStatic
    fun isTopOfBackStack(fragment: Fragment): Boolean {
      // Example: in a manager whose fragments are [A, B], a root fragment B is on top and A is
      // not. With a parent, the parent manager's back stack count N picks getFragments()[N-1] for
      // the comparison, and a count of 0 passes straight on to the check of the parent itself.
      val parentFragment: Fragment? = fragment.getParentFragment()
      if (parentFragment != null) {
        val parentFragmentManager = parentFragment.getParentFragmentManager()
        val backStackEntryCount: Int = parentFragmentManager.getBackStackEntryCount()
        if (backStackEntryCount == 0
          || parentFragmentManager.getFragments().get(backStackEntryCount - 1) === parentFragment
        ) {
          return isTopOfBackStack(parentFragment)
        }
      } else {
        val size: Int = fragment.getParentFragmentManager().getFragments().size
        // An empty fragment list also counts as being on top.
        if (size == 0 || fragment.getParentFragmentManager().getFragments().get(size - 1) === fragment) {
          return true
        }
      }

      return false
    }

    const val NO_ID: Int = 0

  }
}
