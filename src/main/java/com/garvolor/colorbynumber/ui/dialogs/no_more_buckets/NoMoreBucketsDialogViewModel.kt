/*
 * The view model for the no-more-buckets dialog. Each button handler first reports the click to
 * the interactor inside viewModelScope and then acts. The action therefore runs only after that
 * suspend call returns, and it is cancelled together with the view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoMoreBucketsDialogState
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class NoMoreBucketsDialogViewModel @Inject constructor(
    internal val router: INoMoreBucketsDialogRouter,
    private val args: State<NoMoreBucketsDialogState>,
    private val popupInteractor: IPopupInteractor,
    private val noMoreBucketsDialogInteractor: INoMoreBucketsDialogInteractor,
) : ViewModelBase(),
    INoMoreBucketsDialogViewModel {

    /**
     * Converting the interactor's flow to LiveData means it is collected only while the LiveData
     * has active observers.
     */
    override val screenStatus = noMoreBucketsDialogInteractor.screenStatus.asLiveData()

    /**
     * There is nothing to start or restore, so the restored flag is ignored.
     */
    override fun init(restored: Boolean) {}

    override fun onBackPressed() {
        viewModelScope.launch {
            noMoreBucketsDialogInteractor.onBackPressed()
            router.closeNoMoreBucketsDialog()
        }
    }

    override fun onAdsClicked() {
        // The game is asked to show the rewarded video for the buckets; the dialog stays under it (a
        // missing ad opens its dialog over this one).
        viewModelScope.launch {
            noMoreBucketsDialogInteractor.onAdsClicked()
            // The state is read at click time, so the ad request uses the increaseBy and game info
            // held at that moment.
            val args = args.get()
            popupInteractor.invokeAction(popupInteractor.showRewardAdForBuckets(args.increaseBy, args.currentGameInfo))
        }
    }

    override fun onStoreClicked() {
        viewModelScope.launch {
            noMoreBucketsDialogInteractor.onStoreClicked()
            router.openShopFromNoMoreBucketsDialog()
        }
    }
}
