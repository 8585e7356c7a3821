/*
 * Base dialog fragment that sends every LiveData observation helper to one ObservableLiveData,
 * tells the navigation handler a command has finished, and shows its dialog edge to edge with the
 * system bars hidden. Subclasses build the dialog in onCreateDialogInner, and the final
 * onCreateDialog then sets up its window, so every subclass gets the same window setup.
 * screenNavigationHandler is lateinit, so it must be injected before onCreate runs.
 */
package com.garvolor.colorbynumber.ui.core

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LiveData

import com.garvolor.colorbynumber.ui.core.FragmentView
import com.garvolor.colorbynumber.ui.core.ObservableLiveData

import javax.inject.Inject

import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler

/**
 * The default argument gives each fragment its own ObservableLiveData, which holds the state
 * behind all six observe helpers.
 */
abstract class BaseDialogFragmentView(
    private val observableLiveData: ObservableLiveData = ObservableLiveData(),
) : BaseDialogFragment(),
    FragmentView {

    @Inject
    lateinit var screenNavigationHandler: IScreenNavigationHandler

    /**
     * Each override runs inside with(observableLiveData), so the call on this@observe resolves to
     * the helper's extension of the same name rather than to this override.
     */
    override fun <T : Any> LiveData<T>.observe(
        debugName: String,
        observer: (T) -> Unit
    ) = with(observableLiveData) { this@observe.observe(debugName, observer) }

    override fun <T : Any> LiveData<T>.observeOnce(
        debugName: String,
        observer: (T) -> Unit
    ) = with(observableLiveData) { this@observeOnce.observeOnce(debugName, observer) }

    override fun <T : Any> LiveData<T>.observeSafe(
        debugName: String,
        observer: (T) -> Unit
    ) = with(observableLiveData) { this@observeSafe.observeSafe(debugName, observer) }

    override fun <T : Any> LiveData<T>.observeSync(
        debugName: String,
        observer: (T) -> Unit
    ) = with(observableLiveData) { this@observeSync.observeSync(debugName, observer) }

    override fun <T : Any> LiveData<T>.observeSyncAndSafe(
        debugName: String,
        observer: (T) -> Unit
    ) = with(observableLiveData) { this@observeSyncAndSafe.observeSyncAndSafe(debugName, observer) }

    override fun <T : Any> LiveData<T>.observeSyncAndSafeDistinct(
        debugName: String,
        observer: (T) -> Unit
    ) = with(observableLiveData) { this@observeSyncAndSafeDistinct.observeSyncAndSafeDistinct(debugName, observer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including a recreation, and it runs before the observers
        // are registered.
        screenNavigationHandler.onNavigationCommandFinished()
        // The class simple name is the tag, and the callback forwards to onDataCleared.
        observableLiveData.onCreate(javaClass.simpleName) {
            onDataCleared()
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = onCreateDialogInner(savedInstanceState)

        dialog.window?.apply {
            // With this set to false, the dialog content is laid out behind the system bars
            // instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // To support pre-Android 11 (API 30)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Only the LAYOUT_STABLE bit is cleared, by ANDing with its inverse; all other
                // visibility flags stay as they were.
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
            }

            // Hide navigation bar
            WindowCompat.getInsetsController(this, decorView)!!.apply {
                // Hidden bars come back for a while after a swipe and then hide again; the !!
                // throws if no insets controller is returned.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.navigationBars())
            }

            // Hide status bar
            WindowCompat.getInsetsController(this, decorView)!!.apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.statusBars())
            }
        }

        return dialog
    }

    abstract fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // baseViewModel is an inherited field that BaseDialogFragment__MemberInjector fills from
        // the scope.
        baseViewModel.onViewCreated()
    }
}
