package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.billing.BillingInteractor
import com.garvolor.colorbynumber.domain.interactor.billing.IBillingInteractor
import toothpick.config.Module

/**
 * The settings screen's app-wide part: one BillingInteractor (restore purchases, purchase state)
 * shared by the settings and every other screen that asks billing.
 */
class SettingsScreenModule : Module() {
    init {
        bind(IBillingInteractor::class.java).to(BillingInteractor::class.java).singleton()
    }
}
