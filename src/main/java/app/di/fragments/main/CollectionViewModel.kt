/*
 * Defines what the collection screen needs from its state holder. The fragment observes
 * collectionItems for the grid and forwards back, settings and empty-state presses, while the
 * inherited interfaces add restoring, scope, image and close handling.
 */
package app.di.fragments.main

import androidx.lifecycle.LiveData
import app.imageactions.ImageActions
import app.imageactions.ImageClickListener
import app.screens.ScopeProvider
import app.screens.ScreenCloseListener
import app.ui.base.Restorable

interface CollectionViewModel : 
    Restorable<Unit>,
    ScopeProvider,
    ImageActions,
    ImageClickListener,
    ScreenCloseListener
{
    val collectionItems: LiveData<List<CollectionItem>>
    fun onBackPressed()
    fun onSettingsClicked()
    fun onEmptyStateAction()
}
