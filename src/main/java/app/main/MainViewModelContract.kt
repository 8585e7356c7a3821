package app.main

import android.os.Bundle
import androidx.lifecycle.LiveData

/**
 * Defines the contract between [MainActivity] and [MainViewModel].
 * Handles lifecycle events, navigation initialization, and UI state.
 */
interface MainViewModelContract {

    /**
     * Initializes the navigation router and determines the starting destination.
     * @param restored True if the activity is being recreated from a saved state.
     */
    fun initialize(restored: Boolean)

    /**
     * Processes an incoming deep link path.
     */
    fun handleDeepLink(path: String)

    /**
     * Provides a LiveData stream indicating whether landscape orientation is currently enabled.
     */
    val landscapeEnabledState: LiveData<Boolean>

    /**
     * Restores saved local state from the provided bundle.
     */
    fun restoreState(savedInstanceState: Bundle?)

    /**
     * Returns a bundle containing the current serializable state of the ViewModel.
     */
    val state: Bundle

    /**
     * Clears any pending deep link data.
     */
    fun clearPendingDeepLink()

    /**
     * Signals that the associated view has entered the resumed state.
     */
    fun onResume()

    /**
     * Signals that the activity has finished onCreate (content view set, observers attached).
     */
    fun onCreated(savedInstanceState: Bundle?)
}
