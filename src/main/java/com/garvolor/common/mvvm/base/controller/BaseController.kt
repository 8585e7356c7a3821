/*
 * Base for screen controllers that also acts as ViewModelStoreOwner, LifecycleOwner and
 * SavedStateRegistryOwner. Lifecycle callbacks from the navigation library go first to
 * lifecycleOwner and then to two screen state handlers, and the call order differs between pause
 * and resume. Recursive helpers walk up through parent BaseControllers to find an Activity, build
 * the chain of named scope nodes, or check that no ancestor is destroyed. lifecycleOwner,
 * scopeName and the two injected fields are lateinit, so they must be set before anything reads
 * them.
 */
package com.garvolor.common.mvvm.base.controller

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.garvolor.common.mvvm.base.activity.BaseActivity

import navigation.Controller

import savedstate.SavedStateRegistry
import savedstate.SavedStateRegistryController
import savedstate.SavedStateRegistryOwner

import changes.ChangeFilter

import controller.IControllerInteractor
import controller.ControllerLifecycleListener
import controller.ControllerLifecycleOwner
import controller.HierarchyChangeListener
import controller.LabelState
import controller.IViewModel
import com.garvolor.common.mvvm.base.scope.ScopeNode
import controller.ScopeNodeSource
import com.garvolor.colorbynumber.ui.core.ScreenStateHandler
import controller.ScreenStateTracker

import java.util.LinkedList

import javax.inject.Inject

import toothpick.Scope

import lifecycle.Lifecycle
import lifecycle.LifecycleEvent
import lifecycle.LifecycleOwner
import lifecycle.ViewModelStore
import lifecycle.ViewModelStoreOwner

import coroutines.ViewCoroutineScope

abstract class BaseController(args: Bundle) : Controller(args), ViewModelStoreOwner, LifecycleOwner, ControllerLifecycleListener, SavedStateRegistryOwner {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var scope: Scope? = null
    lateinit var lifecycleOwner: ControllerLifecycleOwner
    var args: Bundle? = null
    var pendingRestore = false
    lateinit var scopeName: String
    var screenName: String? = null

    @Inject
    lateinit var baseViewModel: IViewModel

    @Inject
    lateinit var controllerInteractor: IControllerInteractor

    val allowsChildren: Boolean = true

    val keepState: Boolean = true

    override val viewModelStore: ViewModelStore = ViewModelStore()

    val primaryScreenStateHandler = ScreenStateHandler()
    val secondaryScreenStateHandler = ScreenStateTracker()

    /**
     * The getter defers to the registry controller declared below, so it is not read until after
     * that property has been initialized.
     */
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry
    private val savedStateRegistryController = SavedStateRegistryController.create(this)

    //view dependent
    var viewState = ViewState()

    /**
     * Method references let subclass overrides of the two hierarchy hooks receive the listener's
     * callbacks.
     */
    private val hierarchyChangeListener = HierarchyChangeListener(
        controller = this,
        changeFilter = ChangeFilter(5),
        onChangeStarted = ::onChangeInHierarchyStarted,
        onChangeCompleted = ::onChangeInHierarchyCompleted
    )

    /**
     * Fails while viewState.viewLifecycleOwner is null, which is its value in a fresh ViewState.
     */
    private val viewLifecycleOwner: LabelState
        get() = viewState.viewLifecycleOwner
            ?: throw IllegalStateException("Can't access the Controller View's LifecycleOwner before onCreateView() or after onDestroyView()")

    /**
     * Reading this before lifecycleOwner is assigned throws because the field is lateinit.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle

    /**
     * Climbs parent BaseControllers until one has an Activity; it returns null if the chain ends
     * or reaches a parent that is not a BaseController.
     */
    fun findActivity(): Activity? {
        return getActivity() ?: (parentController as? BaseController)?.findActivity()
    }

    open fun onBackPressed() {}

    // Called by the hierarchy change listener when a change in the controller hierarchy starts
    open fun onChangeInHierarchyStarted(state: ControllerHierarchyChangeState) {}

    // Called by the hierarchy change listener when a change in the controller hierarchy completes
    open fun onChangeInHierarchyCompleted(state: ControllerHierarchyChangeState) {}

    /**
     * On pause, lifecycleOwner is told first and then both handlers.
     */
    override fun onControllerPaused() {
        lifecycleOwner.onControllerPaused()
        primaryScreenStateHandler.handleScreenState(LifecycleEvent.ON_PAUSE)
        secondaryScreenStateHandler.handleScreenState(LifecycleEvent.ON_PAUSE)
    }

    /**
     * On resume, the primary handler runs before lifecycleOwner and the secondary one after it.
     */
    override fun onControllerResumed() {
        primaryScreenStateHandler.handleScreenState(LifecycleEvent.ON_RESUME)
        lifecycleOwner.onControllerResumed()
        secondaryScreenStateHandler.handleScreenState(LifecycleEvent.ON_RESUME)
    }

    /**
     * On stop, only the two handlers are notified; lifecycleOwner gets no call here.
     */
    override fun onControllerStopped() {
        primaryScreenStateHandler.handleScreenState(LifecycleEvent.ON_STOP)
        secondaryScreenStateHandler.handleScreenState(LifecycleEvent.ON_STOP)
    }

    abstract fun getLayoutId(): Int

    /**
     * Builds nodes from the root down. Example: the activity gives [A], parent P adds its own node
     * to get [A, P], and this controller appends itself to give [A, P, this]. A BaseController
     * parent's list is used even when it is empty, and the activity is asked only when there is no
     * such parent. This requires scopeName to be initialized.
     */
    fun collectNamedNodes():LinkedList<ScopeNode>{
        val nodes = LinkedList<ScopeNode>()
        val parentNamedNodes = (parentController as? BaseController)?.collectNamedNodes()
            ?: (activity as? BaseActivity)?.getNamedNodes()
            ?: emptyList()
        nodes.addAll(parentNamedNodes)
        nodes.addLast(ScopeNode(getScopeNode(),scopeName))
        return nodes
    }

    abstract fun getScopeNode():ScopeNodeSource

    /**
     * Returns false if this controller or any BaseController ancestor is destroyed; a parent of
     * another type ends the walk and counts as alive.
     */
    fun isAliveInHierarchy(): Boolean {
        if (isDestroyed) {
            return false
        }
        return (parentController as? BaseController)?.isAliveInHierarchy() ?: true
    }

    abstract fun initViews()

    /**
     * Objects tied to the current view; each is null until it is set.
     */
    data class ViewState(
        var createdView: View? = null,
        var viewScope: Scope? = null,
        var viewCoroutineScope: ViewCoroutineScope? = null,
        var viewLifecycleOwner: LabelState? = null
    )
}
