/*
 * Serves info-system popups and game-end items from one loaded list. loadInfoSystem pulls the
 * model from the repository, replays its items through infoSystemItemsFlow and raises loadedFlag,
 * and readers wait on that flag before taking the list. Three SpotRotator instances each keep
 * their own round-robin cursor over the items of their spot and position. findNextPopup walks a
 * rotator until an item passes the click, cooldown and show-count checks kept in the repository,
 * then maps that item's info block to an InfoSystemPopup.
 */
package com.garvolor.colorbynumber.domain.manager

import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.model.infosystem.AppPosition
import com.garvolor.colorbynumber.domain.model.infosystem.InfoBlockItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemSpot
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemModel
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InfoSystemInteractor @Inject constructor(
  private val repository: IInfoSystemRepository,
  private val dateTimeProvider: IDateTimeProvider,
  private val dispatchers: IDispatchers,
  private val contentTypeInteractor: IContentTypeInteractor,
) : IInfoSystemInteractor {

  /**
   * A replay of one keeps the last emitted list, so later first() calls return it at once instead
   * of waiting.
   */
  override val infoSystemItemsFlow = MutableSharedFlow<List<InfoSystemItem>>(1)
  /**
   * Set after every load attempt, success or failure, so waiters are released even when no list
   * was emitted.
   */
  private val loadedFlag = MutableStateFlow(false)

  // Cycles through the loaded items of one spot (and optional app position) on each call
  private inner class SpotRotator(
    private val spot: InfoSystemItemSpot,
    private val position: AppPosition? = null,
  ) {
    // Starts at -1 so the first call lands on index 0.
    private val index = AtomicInteger(-1)

    suspend fun getNext(): InfoSystemItem? {
      // Gives null if the load flag or the first list doesn't arrive within three seconds, e.g.
      // after a failed load that emitted nothing.
      val items = withTimeoutOrNull(ITEMS_WAIT_TIMEOUT_MS) {
        waitLoadInfoSystem()
        infoSystemItemsFlow.first()
      }

      return items
        ?.filter { it.placement.spot == spot }
        ?.filter { filterByPosition(it) }
        ?.toList()
        ?.also { items ->
          val calculatedIndex = index.incrementAndGet()

          // Wraps around: with three items the cursor goes 0, 1, 2, then 3 resets to 0; with an
          // empty list it resets to 0 and getOrNull gives null.
          if (calculatedIndex >= items.size) {
            index.set(0)
          }
        }
        ?.getOrNull(index.get())
    }

    // An item marked AppPosition.ALL matches any requested position; a rotator without a position
    // accepts every item of its spot.
    private fun filterByPosition(item: InfoSystemItem): Boolean {
      if (position == null) {
        return true
      }

      return item.placement.appPosition == position
          || item.placement.appPosition == AppPosition.ALL
    }
  }

  private val gameEndRotator = SpotRotator(InfoSystemItemSpot.GAME_END)
  private val startSessionRotator = SpotRotator(InfoSystemItemSpot.POPUP, AppPosition.START)
  private val generalRotator = SpotRotator(InfoSystemItemSpot.POPUP, AppPosition.MENU)

  override fun init(coroutineScope: CoroutineScope) {
    coroutineScope.launch(dispatchers.io) {
      loadInfoSystem()
    }
  }

  override suspend fun onGlobalContainerShown() {
    if (!loadedFlag.value) {
      loadInfoSystem()
    }
  }

  override suspend fun waitLoadInfoSystem() {
    loadedFlag.first { it }
  }

  override suspend fun loadInfoSystem(): Result<InfoSystemModel> {
    return repository
      .loadInfoSystem()
      .onSuccess {
        infoSystemItemsFlow.emit(it.items)
      }
      .also {
        loadedFlag.value = true
      }
  }

  override suspend fun clickedOnPopup(infoSystemId: InfoSystemId) {
    repository.clickedOnPopup(infoSystemId.placementId)
  }

  override suspend fun popupWasShown(infoSystemId: InfoSystemId) {
    repository.popupWasShown(infoSystemId.placementId, dateTimeProvider.currentTime.milliseconds.value)
  }

  override suspend fun getNextPopupForStartNewSession(): InfoSystemPopup? {
    return findNextPopup(startSessionRotator)
  }

  override suspend fun getNextPopupForGeneral(): InfoSystemPopup? {
    return findNextPopup(generalRotator)
  }

  /**
   * Loops the rotator until an item passes shouldShowPopup. Each rejected item is remembered, and
   * meeting one of them again means the rotation has come back around, so null is returned instead
   * of looping forever.
   */
  private suspend fun findNextPopup(rotator: SpotRotator): InfoSystemPopup? {
    var item: InfoSystemItem?
    val checkedPlacements = mutableListOf<InfoSystemItem>()

    do {
      item = rotator.getNext()

      if (item == null || checkedPlacements.contains(item)) {
        return null
      }

      val fit = shouldShowPopup(item)

      if (!fit) {
        checkedPlacements.add(item)
        item = null
      }
    } while (item == null)

    return when (val block = item.infoBlock) {
      is InfoBlockItem.Common -> {
        InfoSystemPopup.Common(
          infoSystemId = item.id,
          type = block.type,
          spot = item.placement.spot,
          title = block.title,
          buttonText = block.buttonText,
          text = block.text,
          link = block.link,
          imageBackground = block.imageBackground,
          imageButton = block.imageButton,
        )
      }

      is InfoBlockItem.Daily -> InfoSystemPopup.Daily(
        infoSystemId = item.id,
        type = block.type,
        spot = item.placement.spot,
      )

      is InfoBlockItem.Event -> InfoSystemPopup.Event(
        infoSystemId = item.id,
        type = block.type,
        spot = item.placement.spot,
      )

      is InfoBlockItem.InApp -> InfoSystemPopup.InApp(
        infoSystemId = item.id,
        type = block.type,
        spot = item.placement.spot,
        productId = block.productId,
      )
    }
  }

  override suspend fun getNextGameEnds(): InfoSystemItem? {
    return gameEndRotator.getNext()
  }

  override suspend fun getInfoSystemItem(id: InfoSystemId): InfoSystemItem? {
    // Suspends until a list has been emitted, with no timeout, and returns null when no item
    // carries this id.
    return infoSystemItemsFlow.take(1).first().firstOrNull { it.id == id }
  }

  private suspend fun shouldShowPopup(item: InfoSystemItem): Boolean {
    // A click only blocks items whose stopAfterClick is true; null counts as false.
    if (item.placement.stopAfterClick == true) {
      val isClicked = repository.isClickedOnPopup(item.id.placementId)
      
      if (isClicked) {
        return false
      }
    }

    val cooldownHours = item.placement.cooldownHours

    // Without a cooldown the fallback passed to isWithinShowLimit is false, so such an item is
    // shown only if it also has a shows limit not yet reached.
    if (cooldownHours == null) {
      return isWithinShowLimit(item, false)
    }

    val hourInMillis = TimeUnit.HOURS.toMillis(1L)
    val currentTime = dateTimeProvider.currentTime.milliseconds.value
    val lastShownTime = repository.getLastTimeWhenPopupWasShown(item.id.placementId)
    // Compares elapsed hours with the cooldown: for a 24-hour cooldown and a last show 30 hours
    // ago, 30 >= 24 and the item goes on to the count check.
    val hasPassed = (currentTime - lastShownTime) / hourInMillis >= cooldownHours

    if (!hasPassed) {
      return false
    }

    return isWithinShowLimit(item, true)
  }

  private suspend fun isWithinShowLimit(item: InfoSystemItem, by: Boolean): Boolean {
    // The second argument is the answer used when showsNumber is null; otherwise the repository
    // count must be below the limit, e.g. 2 shows against a limit of 3 passes.
    val showsLimit = item.placement.showsNumber ?: return by
    val isPassed = repository.getCountPopupShown(item.id.placementId) < showsLimit

    return isPassed
  }

  private companion object {
    const val ITEMS_WAIT_TIMEOUT_MS = 3_000L
  }
}
