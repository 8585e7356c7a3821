/*
 * Joins the premium dialog's actions with ScopeProvider into the single type its view model
 * implements.
 */
package app.ui.dialogs.premium

import app.screens.ScopeProvider

interface PremiumContract : PremiumActions, ScopeProvider
