package com.garvolor.billing.manager

import com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager
import com.garvolor.billing.manager.api.IBillingManagerApi
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency

/**
 * The billing manager module's entry point: builds the module's API for the app's key.
 */
object BillingProvider {
    fun get(dependency: IGoogleSecurityKeyDependency): IBillingManagerApi = object : IBillingManagerApi {
        override val billingManager: IBillingManager = BillingManager(dependency)
    }
}
