/*
 * A contract for preparing, saving, restoring, clearing and releasing state held in an Android
 * Bundle.
 */
package app.infosystem.trigger

import android.os.Bundle

interface SavedStateHandler {

    suspend fun prepare()

    fun restoreState(savedInstanceState: Bundle)
    suspend fun saveState()

    fun getState(): Bundle

    fun clear()

    fun release()

}
