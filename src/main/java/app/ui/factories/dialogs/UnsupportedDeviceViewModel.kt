/*
 * Joins the restorable base contract with ScopeProvider, so implementations also expose a
 * coroutine scope.
 */
package app.ui.factories.dialogs

import app.screens.ScopeProvider

interface UnsupportedDeviceViewModel : UnsupportedDeviceBase, ScopeProvider
