/*
 * Combines the alert view-model contract with scope provision into one injectable type.
 */
package app.ui.dialogs.alert

import app.screens.ScopeProvider

interface AlertComponent : AlertViewModelContract, ScopeProvider
