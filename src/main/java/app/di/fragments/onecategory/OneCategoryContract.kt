/*
 * Lists what the one-category view model exposes: a back-press handler plus live title and image
 * list, on top of restore, scope, image-action, click and opening-tracking roles.
 */
package app.di.fragments.onecategory

import androidx.lifecycle.LiveData
import app.imageactions.ImageActions
import app.imageactions.ImageClickListener
import app.screens.OpeningTracker
import app.screens.ScopeProvider
import app.ui.base.Restorable
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

interface OneCategoryContract : Restorable,
    ScopeProvider,
    ImageActions,
    ImageClickListener,
    OpeningTracker {
    fun onBackPressed()
    val title: LiveData<String>
    val categories: LiveData<List<ImageItem>>
}
