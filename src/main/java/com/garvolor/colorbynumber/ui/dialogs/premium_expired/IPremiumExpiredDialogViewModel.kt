package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.model.billing.ProductDetails
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The premium-expired dialog's view model as the dialog sees it: the lapsed subscription, the
 * progress, renew, back, the store page and the links.
 */
interface IPremiumExpiredDialogViewModel : IFragmentViewModel {
    val singleSubscription: LiveData<ProductDetails>
    val progress: LiveData<Boolean>

    fun getState(): Bundle
    fun onRestoreState(bundle: Bundle?)
    fun onGooglePlayClicked()
    fun onRenewClicked()
    fun onBackPressed()
    fun onEulaClicked()
    fun onPrivacyClicked()
}
