/*
 * Billing error carrying a numeric code, which toString prints before the message.
 */
package com.garvolor.billing.exceptions

class BillingException(
    override val message: String,
    val code: Int
) : Exception(message) {
    override fun toString(): String {
        return "code:${code}, message:${message}"
    }
}
