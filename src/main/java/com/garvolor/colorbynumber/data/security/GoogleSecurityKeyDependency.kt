package com.garvolor.colorbynumber.data.security

import android.content.Context
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency
import com.garvolor.colorbynumber.di.toothpick.module.BillingApiModule
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The app's side of the billing manager: its context and the key Google Play signs its purchases
 * with (the purchase_security_key string; an empty key verifies no purchase).
 */
class GoogleSecurityKeyDependency(
    private val provider: BillingApiModule.GoogleSecurityKeyProvider,
) : IGoogleSecurityKeyDependency {
    override val context: Context
        get() = provider.context

    override val securityKey: String
        get() = provider.context.getString(R.string.purchase_security_key)
}
