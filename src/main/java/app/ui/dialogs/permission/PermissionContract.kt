/*
 * Joins the permission dialog's actions with ScopeProvider into the single type its view model
 * implements.
 */
package app.ui.dialogs.permission

import app.screens.ScopeProvider

interface PermissionContract : PermissionActions, ScopeProvider
