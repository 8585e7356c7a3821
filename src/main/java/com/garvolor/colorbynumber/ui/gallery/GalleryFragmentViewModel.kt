package com.garvolor.colorbynumber.ui.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.ui.shop.ShopOfferTimer
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractorSource
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentArgs
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.ViewModelBase

class GalleryFragmentViewModel @Inject constructor(
    private val state: State,
    private val interactor: GalleryFragmentInteractorSource,
    private val dispatchers: IDispatchers,
    private val dateTimeProvider: IDateTimeProvider,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val shopOfferTimer: ShopOfferTimer,
) : ViewModelBase(),
    IGalleryFragmentViewModel {

    override val toolbarInfo = interactor.toolbarInfoFlow.asLiveData()
    override val screenState = MutableLiveData<GalleryEventScreenState>()
    /**
     * Backed by the saved args in state, not a field; the setter keeps the other two args
     * unchanged.
     */
    override var currentSelectedCategoryId: CategoryId?
        get() = state.get<IGalleryFragmentArgs>().currentSelectedCategoryId
        set(value) {
            state.update { args: IGalleryFragmentArgs ->
                args.copyInner(args.selectedCategoryId, value, args.inProgressTimePassed)
            }
        }
    /**
     * Starts as empty maps so observers get a value before the first update.
     */
    override val eventsUpdate: MutableLiveData<EventsUpdate> = MutableLiveData(emptyMap())
    override val offersUpdate: MutableLiveData<ShopOfferEntityUpdate> = MutableLiveData(emptyMap())
    /**
     * No initial value; observers get nothing until the first position change.
     */
    override val headerItemPosition: MutableLiveData<Int> = MutableLiveData()
    override val isScreenResumed = fragmentLifecycle.resumedStateFlow.asLiveData()
    private val mutex = Mutex()
    private val cache: HashMap<GalleryListItemUiModel, GalleryListItemUiModel> = HashMap()

    /**
     * Each call launches both collectors on the computation dispatcher; they stop when
     * viewModelScope is cleared.
     */
    override fun init(restored: Boolean) {
        viewModelScope.launch(dispatchers.computation) {
            observeEvents()
        }
        viewModelScope.launch(dispatchers.computation) {
            observeOffers()
        }
    }

    override fun onHeaderItemPositionChanged(position: Int) {
        // Uses setValue, so this must run on the main thread.
        headerItemPosition.value = position
    }
}
