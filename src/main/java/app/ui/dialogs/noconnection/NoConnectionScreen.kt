/*
 * Combines the presenter actions with ScopeProvider, so one object fills both roles.
 */
package app.ui.dialogs.noconnection

import app.screens.ScopeProvider

interface NoConnectionScreen : NoConnectionPresenter, ScopeProvider
