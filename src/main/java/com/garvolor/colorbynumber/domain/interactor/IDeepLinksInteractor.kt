package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.SharedFlow

/**
 * Keeps the deep-link path the activity received and, when asked, parses it and opens the screen
 * it names.
 */
interface IDeepLinksInteractor {

    val onResetToTabsFlow: SharedFlow<Unit>

    /** Handles the stored path once; false when there was none or its action is unknown. */
    suspend fun handle(): Boolean

    fun onNewIntent()

    fun onNewPath(path: String)
}
