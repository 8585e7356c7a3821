/*
 * Merges the state store and active-state provider contracts without adding members.
 */
package app.domain.repository

import ads.view.ActiveStateProvider
import app.state.StateStore

interface InfoSystemComponent : StateStore, ActiveStateProvider {
}
