/*
 * Asks the subscription interactor to check unverified purchases when needed. Any failure carried
 * by the returned result goes to the error handler, and success produces no callback.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.common.command.ICommand
import javax.inject.Inject

class SubscriptionValidationCommand @Inject constructor(
    private val subscriptionInteractor: ISubscriptionInteractor,
): ICommand {
    override val name = "SubscriptionValidationCommand"

    override suspend fun execute(errorHandler: (Throwable) -> Unit) {
        subscriptionInteractor
            .checkUnverifiedPurchaseIfNeed()
            .onFailure { errorHandler.invoke(it) }
    }
}
