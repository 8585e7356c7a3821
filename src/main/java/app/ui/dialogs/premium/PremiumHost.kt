/*
 * Describes the premium dialog's input: a PremiumTrigger that is passed to analytics, and a
 * productId string.
 */
package app.ui.dialogs.premium

import app.info.model.PremiumTrigger

interface PremiumHost {
    val billingRepository: PremiumTrigger

    val productId: String
}
