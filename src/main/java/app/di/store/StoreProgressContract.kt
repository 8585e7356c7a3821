/*
 * Exposes loading state and back handling for a restorable store-progress screen.
 */
package app.di.store

import androidx.lifecycle.LiveData
import app.ui.base.Restorable

interface StoreProgressContract : Restorable {

    val loading: LiveData<Boolean>

    fun onBackPressed()

}
