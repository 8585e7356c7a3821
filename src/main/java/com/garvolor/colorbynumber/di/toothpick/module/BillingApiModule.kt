/*
 * Wires the billing library into Toothpick: a Context-backed IGoogleSecurityKeyDependency feeds
 * BillingProvider, whose IBillingManagerApi is created on first use and then supplies
 * IBillingManager.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context

import com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager
import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.data.security.GoogleSecurityKeyDependency

import com.garvolor.billing.manager.api.IBillingManagerApi
import com.garvolor.billing.manager.BillingProvider

import toothpick.config.Module

class BillingApiModule : Module() {
    init {
        // singleton() here keeps one GoogleSecurityKeyProvider; unlike providesSingleton() it does
        // not cache what get() returns, and get() builds a new GoogleSecurityKeyDependency each
        // call.
        bind(IGoogleSecurityKeyDependency::class.java).toProvider(GoogleSecurityKeyProvider::class.java).singleton()
        bind(IBillingManager::class.java).toProvider(BillingManagerApiProvider::class.java).singleton()
    }

    class GoogleSecurityKeyProvider @Inject constructor(val context: Context) :
        Provider<IGoogleSecurityKeyDependency> {
        override fun get(): IGoogleSecurityKeyDependency {
            return GoogleSecurityKeyDependency(this)
        }
    }

    class BillingManagerApiProvider @Inject constructor(private val googleSecurityKeyDependency: IGoogleSecurityKeyDependency) :
        Provider<IBillingManager> {
        /**
         * lazy defers BillingProvider.get until the first get() and runs it once for this provider
         * instance.
         */
        private val billingManagerLazy: Lazy<IBillingManagerApi> = lazy { BillingProvider.get(googleSecurityKeyDependency) }
        override fun get(): IBillingManager {
            return billingManagerLazy.value.billingManager
        }
    }
}
