/*
 * Combines the presenter actions with ScopeProvider, so one object fills both roles.
 */
package app.ui.dialogs.noadsleft

import app.screens.ScopeProvider

interface NoAdsLeftScreen : NoAdsLeftPresenter, ScopeProvider
