/*
 * Joins the custom alert's routing actions with scope provision into one injectable type.
 */
package app.ui.dialogs.alertcustom

import app.screens.ScopeProvider

interface AlertCustomComponent : AlertCustomRouter, ScopeProvider
