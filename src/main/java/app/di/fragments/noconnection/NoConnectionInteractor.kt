/*
 * Holds the session repository that the view model reads to watch store loading.
 */
package app.di.fragments.noconnection

import app.domain.repository.SessionRepository

class NoConnectionInteractor(
    val arguments: t.a<Arguments>,
    val storeRepository: SessionRepository
)
