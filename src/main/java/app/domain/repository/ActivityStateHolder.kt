/*
 * Combines the lifecycle state store and the mediation state-holder source into one interface.
 */
package app.domain.repository

import app.ads.mediation.api.StateHolderSource
import app.state.StateStore

interface ActivityStateHolder : StateStore, StateHolderSource
