/*
 * Adds a coroutine scope to the popup contract for the info popup view model.
 */
package app.ui.dialogs.info_system_popup

import app.screens.ScopeProvider

interface InfoSystemPopupViewModelContract : InfoSystemPopupContract, ScopeProvider
