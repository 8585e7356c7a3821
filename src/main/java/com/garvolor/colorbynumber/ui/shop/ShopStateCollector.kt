package com.garvolor.colorbynumber.ui.shop

import com.garvolor.colorbynumber.domain.interactor.shop.ShopInteractorState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * Runs the offer timers of the items the screen shows (restarted whenever the items change) and
 * posts a tick to offersUpdate on each timer step, so the shown offers redraw their time left.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
suspend fun ShopFragmentViewModel.collectShopState() {
    interactor.screenStateFlow
        .flatMapLatest { state ->
            val items = (state as? ShopInteractorState.Content)?.items.orEmpty()
            if (items.isEmpty()) flowOf() else items.map { shopOfferTimer.checkTimerAndStartIfNeed(it) }.merge()
        }
        .collect { time -> if (time != null) offersUpdate.postValue(Unit) }
}
