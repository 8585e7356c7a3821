package com.garvolor.colorbynumber.ui.dialogs.premium

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.model.billing.Subscription
import com.garvolor.colorbynumber.domain.model.billing.Subscriptions
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The premium dialog's view model as the dialog sees it: the offered subscriptions, the chosen one,
 * the purchase progress, the period tiles, subscribe, back and the links.
 */
interface IPremiumDialogViewModel : IFragmentViewModel {
    val subscriptions: LiveData<Subscriptions>
    val selectedSubscription: LiveData<Subscription>
    val purchaseProgress: LiveData<Boolean>

    fun getState(): Bundle
    fun onRestoreState(bundle: Bundle?)
    fun onBackPressed()
    fun onEulaClicked()
    fun onGooglePlayClicked()
    fun onPrivacyClicked()
    fun onWeekClicked()
    fun onMonthClicked()
    fun onYearClicked()
    fun onSubscribeClicked()
}
