/*
 * Combines the delete action with a coroutine scope for the delete-image view model.
 */
package app.ui.deleteimage.provider

import app.screens.ScopeProvider

interface DeleteImageContract : DeleteImageActions, ScopeProvider
