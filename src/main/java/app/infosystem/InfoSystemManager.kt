/*
 * Keeps in-app info items from the user data store, filtered by premium status, publishes them per
 * placement spot, and picks game-end and popup items in rotation. A coroutine started at
 * construction combines stored profiles with the premium flag, drops PREMIUM-type items for
 * premium users, and pushes the result to allItems and to the BANNER and HEAD lists. Each slot
 * object reads the latest allItems snapshot on every request. Popup selection then applies click,
 * cooldown and show-count rules stored per placement id, and markClicked stores the current time
 * that the cooldown check later reads.
 */
package app.infosystem

import app.core.RequestProvider
import app.domain.repository.UserDataStore
import app.domain.usecase.HasPremiumUseCase
import app.infosystem.config.AppPosition
import app.infosystem.config.InfoSystemItem
import app.infosystem.config.LinkType
import app.infosystem.config.PlacementSpot
import app.startup.data.ClockRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.threeten.bp.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class InfoSystemManager(
    private val infoSystemRepository: UserDataStore,
    private val dateTimeProvider: ClockRepository,
    private val hasPremiumUseCase: HasPremiumUseCase,
    dispatchers: RequestProvider
) : InfoSystemRepository {

    /**
     * Both start with an empty list, so collectors of the banner and head flows get a value before
     * the first emission.
     */
    private val headItems = ConflatedBroadcastChannel<List<InfoSystemBlock>>(emptyList())
    private val bannerItems = ConflatedBroadcastChannel<List<InfoSystemBlock>>(emptyList())

    /**
     * There is no initial value, so getNext suspends on first() until the init coroutine has
     * offered a list, or until its timeout.
     */
    private val allItems = ConflatedBroadcastChannel<List<InfoSystemItem>>()

    init {
        // Every change in profiles or premium status recomputes all three channels, and offer
        // keeps only the newest list.
        GlobalScope.launch(dispatchers.createMaybe()) {
            infoSystemRepository.observeProfiles()
                .combine(hasPremiumUseCase.observePremium()) { profiles, premium ->
                    // Premium users don't get items that advertise premium
                    profiles.filter { !premium || it.infoBlock.type != LinkType.PREMIUM }
                }
                .onEach { allItems.offer(it) }
                .onEach { items ->
                    bannerItems.offer(
                        items
                            .filter { it.placement.spot == PlacementSpot.BANNER }
                            .map { it.toDisplayItem() })
                }.collect { items ->
                    headItems.offer(
                        items
                            .filter { it.placement.spot == PlacementSpot.HEAD }
                            .map { it.toDisplayItem() })
                }
        }
    }

    override suspend fun markDismissed(id: String) {
        infoSystemRepository.deleteProfile(id)
    }

    override fun observeActive(): Flow<List<InfoSystemBlock>> {
        return bannerItems.asFlow()
    }

    override suspend fun markClicked(id: String) {
        // The stored time is read back in shouldShowPopup as the start of the cooldown period.
        infoSystemRepository.setExpiryDate(id, dateTimeProvider.getNow())
    }

    override fun observeArchived(): Flow<List<InfoSystemBlock>> {
        return headItems.asFlow()
    }

    private val gameEndSlot = RotatableItems(PlacementSpot.GAME_END, null)
    private val startPopupSlot = RotatableItems(PlacementSpot.POPUP, AppPosition.START)
    private val menuPopupSlot = RotatableItems(PlacementSpot.POPUP, AppPosition.MENU)

    override suspend fun loadCurrentBlock(): InfoSystemBlock? {
        // Game-end items skip the click, cooldown and show-count checks that popups go through.
        return gameEndSlot
            .getNext()
            ?.toDisplayItem()
    }

    override suspend fun loadNextBlock(): InfoSystemBlock? = menuPopupSlot.getNextPopup()
    override suspend fun loadPreviousBlock(): InfoSystemBlock? = startPopupSlot.getNextPopup()

    /**
     * Walks the rotation until an item passes shouldShowPopup, and returns null once an item
     * repeats (after one full cycle) or when getNext returns null.
     */
    private suspend fun RotatableItems.getNextPopup(): InfoSystemBlock? {
        val processedItems = mutableListOf<InfoSystemItem>()
        var item = getNext()
        while (item != null && item !in processedItems) {
            if (item.shouldShowPopup()) {
                return item.toDisplayItem()
            }
            processedItems += item
            item = getNext()
        }

        return null
    }

    private suspend fun InfoSystemItem.shouldShowPopup(): Boolean {
        // An item with stopAfterClick whose profile is unlocked is not shown again.
        if (placement.stopAfterClick == true && infoSystemRepository.isProfileUnlocked(placement.id)) {
            return false
        }

        val cooldownHoursPeriod = placement.cooldownHours
            ?: return shouldShowPopupByShowsNumber(false)

        val now = dateTimeProvider.getNow()
        val lastDate = infoSystemRepository.getExpiryDate(placement.id)
        val passedDuration = Duration.between(lastDate, now).toMillis()
        // The integer division truncates to whole hours: 5 h 59 min gives 5, which fails a 6-hour
        // cooldown.
        val passedHours: Float = (passedDuration / TimeUnit.HOURS.toMillis(1)).toFloat()
        return if (passedHours >= cooldownHoursPeriod) {
            shouldShowPopupByShowsNumber(true)
        } else {
            false
        }
    }

    private suspend fun InfoSystemItem.shouldShowPopupByShowsNumber(passedCoolDown: Boolean): Boolean {

        val allowedShows = placement.showsNumber
            ?: return passedCoolDown

        // The stored value is used as a count of shows: with showsNumber 3, a count of 2 shows the
        // popup and a count of 3 does not.
        val shownNumber = infoSystemRepository.getProgressPercent(placement.id).toInt()

        return (shownNumber < allowedShows)
    }

    private fun InfoSystemItem.toDisplayItem() = InfoSystemBlock(
        id = placement.id,
        type = infoBlock.type,
        spot = placement.spot,
        title = infoBlock.title,
        buttonText = infoBlock.buttonText,
        text = infoBlock.text,
        link = infoBlock.link,
        image = infoBlock.image
    )

    inner class RotatableItems(
        val spot: PlacementSpot,
        private val screen: AppPosition?
    ) {
        // Starts at -1 so that the first call yields index 0.
        private val rotation = AtomicInteger(-1)

        suspend fun getNext(): InfoSystemItem? {
            // Waits at most 3 seconds for the current item list
            return withTimeoutOrNull(3000) {
                // If no list arrives in time, the whole call returns null.
                allItems
                    .asFlow()
                    .first()
            }
                ?.filter { it.placement.spot == spot }
                ?.filter { screen == null || it.placement.appPosition == screen || it.placement.appPosition == AppPosition.ALL }
                ?.let { activeItems ->
                    // Cycles through the matching items on each call
                    if (rotation.incrementAndGet() >= activeItems.size) {
                        rotation.set(0)
                    }

                    activeItems.getOrNull(rotation.get())
                }
        }
    }
}
