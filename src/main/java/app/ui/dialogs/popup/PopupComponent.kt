/*
 * Joins the popup's contract with scope provision into one injectable type.
 */
package app.ui.dialogs.popup

import app.screens.ScopeProvider

interface PopupComponent : PopupContract, ScopeProvider
