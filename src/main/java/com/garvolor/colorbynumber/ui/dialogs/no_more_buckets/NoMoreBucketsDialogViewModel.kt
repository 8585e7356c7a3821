package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import h40.INoMoreBucketsDialogInteractor
import h40.INoMoreBucketsDialogRouter
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.launch
import n60.INoMoreBucketsDialogViewModel
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class NoMoreBucketsDialogViewModel @Inject constructor(
    internal val router: INoMoreBucketsDialogRouter,
    private val args: State<*>,
    private val popupInteractor: IPopupInteractor,
    private val noMoreBucketsDialogInteractor: INoMoreBucketsDialogInteractor,
) : ViewModelBase(),
    INoMoreBucketsDialogViewModel {

    /**
     * asLiveData collects the interactor flow only while the LiveData has active observers.
     */
    override val screenStatus = noMoreBucketsDialogInteractor.screenStatus.asLiveData()

    override fun init(restored: Boolean) {}

    override fun onBackPressed() {
        // Runs in viewModelScope, so unfinished work is cancelled when the view model is cleared.
        viewModelScope.launch { noMoreBucketsDialogInteractor.onBackPressed() }
    }

    override fun onAdsClicked() {
        viewModelScope.launch { noMoreBucketsDialogInteractor.onAdsClicked() }
    }

    override fun onStoreClicked() {
        viewModelScope.launch { noMoreBucketsDialogInteractor.onStoreClicked() }
    }
}
