/*
 * Holds the Args source and the repository the view model loads from.
 */
package app.di.store

import app.domain.repository.SessionRepository
import t.a

class StoreProgressInteractor(
    val arguments: a<Args>,
    val storeRepository: SessionRepository
)
