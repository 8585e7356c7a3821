/*
 * Restorable splash contract exposing the fade duration in milliseconds as LiveData.
 */
package app.di.viewmodel

import androidx.lifecycle.LiveData
import app.ui.base.Restorable

interface SplashViewModel : Restorable {
    fun getAnimationDuration(): LiveData<Long>
}
