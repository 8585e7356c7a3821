/*
 * Combines the no-hints dialog contract with a coroutine scope provider.
 */
package app.dialog.nohints

import app.screens.ScopeProvider

interface NoHintsViewModelApi : NoHintsContract, ScopeProvider
