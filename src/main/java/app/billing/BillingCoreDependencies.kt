/*
 * Holds the billing client, receipt generator and local security checker as lateinit properties.
 * Each must be assigned before a BillingDependencies consumer reads it, or access throws.
 */
package app.billing

import app.billing.core.BillingClient
import app.billing.core.BillingDependencies
import app.billing.core.ReceiptGenerator
import app.billing.core.SecurityChecker

/**
 * Provides dependencies for working with billing.
 */
internal class BillingCoreDependencies : BillingDependencies {

    override lateinit var billingClient: BillingClient
    override lateinit var receiptGenerator: ReceiptGenerator
    override lateinit var localSecurityChecker: SecurityChecker

}
