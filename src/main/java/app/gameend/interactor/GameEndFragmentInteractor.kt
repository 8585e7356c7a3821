/*
 * Builds the end-of-game follow-up content: a pair of suggested store images, an optional premium
 * offer block, and the completed-image path for a preview. loadRecommendationsFromCurrentCategory
 * waits for a successful store result and finds the finished image's category and store entry. It
 * excludes event categories that are not in the STARTED_EVENT state and passes a GameConfig to
 * getRecommendedImages. That method filters store images by saved progress and access mode,
 * shuffles them, prefers the current category, and picks two choices by mode through
 * findFirstChoice and findMatchingChoice. previewData stands apart and reads only saved progress.
 */
package app.gameend.interactor

import app.domain.repository.AppSessionStore
import app.domain.store.StoreInteractor
import app.domain.usecase.HasPremiumUseCase
import app.event.timing.EventTimeCalculator
import app.info.model.AnalyticsTracker
import app.infosystem.InfoSystemRepository
import app.logging.Logger
import app.result.Result
import app.store.AccessType
import app.store.CategoryType
import app.store.Store
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.abs

/**
 * Holds no mutable state; every call reads the store flow and saved progress afresh.
 */
class GameEndFragmentInteractor(
    private val imageRepository: AppSessionStore,
    private val infoSystemManager: InfoSystemRepository,
    private val eventTimeChecker: EventTimeCalculator,
    private val analytics: AnalyticsTracker,
    private val storeInteractor: StoreInteractor,
    private val hasPremiumUseCase: HasPremiumUseCase
) {

    /**
     * Unlike its caller, this takes only the first store emission, and it returns an empty pair
     * when that emission is not a success.
     */
    private suspend fun getRecommendedImages(currentChoice: GameConfig, filterCategoryIds: List<Long>): AdNetworkAdapter.RecommendationPair {
        val result = storeInteractor.storeResultFlow().first() as? Result.Success<Store> ?: return AdNetworkAdapter.RecommendationPair()
        val store = result.data
        // associateBy keeps the last progress record for a repeated id.
        val progressMap = imageRepository.getAllProgress().associateBy { it.id }
        // While this list is empty, the BONUS condition below drops every image in a BONUS
        // category.
        val availableBonusImages = emptyList<Long>()
        // An image stays only if it has no completed or updated progress, is not the current image
        // and is not in an excluded category; withIndex carries the category's store position into
        // categoryOrder.
        val storeImages = store.categories
            .withIndex()
            .flatMap { (index, category) ->
                category.images.filter { storeImage ->
                    progressMap[storeImage.imageId]?.isCompleted != true
                        && progressMap[storeImage.imageId]?.updated == null
                        && storeImage.imageId != currentChoice.id
                        && category.id !in filterCategoryIds
                        && !(category.type == CategoryType.BONUS && storeImage.imageId !in availableBonusImages)
                        // Which image modes may be suggested after the current one
                        && when (currentChoice.mode) {
                            // A PREMIUM current image allows any mode, FREE allows FREE or
                            // REWARDED, and REWARDED allows REWARDED or PREMIUM.
                            AccessType.PREMIUM -> true
                            AccessType.FREE -> storeImage.mode != AccessType.PREMIUM
                            AccessType.REWARDED -> storeImage.mode != AccessType.FREE
                        }
                }.map { storeImage ->
                    GameConfigEntity(
                        id = storeImage.imageId,
                        assetPath = storeImage.assetPath,
                        categoryId = category.id,
                        categoryOrder = index,
                        isCompleted = progressMap[storeImage.imageId]?.isCompleted == true,
                        lastUpdateTime = progressMap[storeImage.imageId]?.updated,
                        mode = storeImage.mode,
                        previewPath = storeImage.previewPath,
                        publishedAt = storeImage.publishedAt,
                        type = storeImage.type,
                        categoryType = category.type,
                    )
                }
        }.shuffled()

        // Keeps the shuffled order, so picks within the current category are random.
        val currentCategoryImages = storeImages
            .filter { it.categoryId == currentChoice.categoryId }

        // sortedBy is stable, so categories follow store order while images inside each category
        // keep their shuffled order.
        val otherCategoryImages = (storeImages - currentCategoryImages)
            .sortedBy { it.categoryOrder }

        // Calendar images closest to the current publication date come first
        val currentCalendarImages = if (currentChoice.categoryType == CategoryType.CALENDAR) {
            // A missing publication date, on either side, counts as today.
            val currentPublishedDate = currentChoice.publishedAt ?: LocalDate.now()
            // Sorting newest-first and then by distance relies on sort stability to break ties.
            // With the current image on day 10, candidates on day 8 and day 12 are both 2 days
            // away, and day 12 comes first.
            currentCategoryImages
                .sortedByDescending { it.publishedAt }
                .sortedBy {
                    abs((it.publishedAt ?: LocalDate.now()).until(currentPublishedDate, ChronoUnit.DAYS))
                }
        } else {
            currentCategoryImages
        }

        // A null mode means any mode matches, so a PREMIUM current image gets two unrestricted
        // picks.
        val firstImageMode = when (currentChoice.mode) {
            AccessType.PREMIUM -> null
            AccessType.FREE -> AccessType.FREE
            AccessType.REWARDED -> AccessType.REWARDED
        }

        // The second pick aims one tier up: FREE leads to REWARDED, and REWARDED leads to PREMIUM.
        val secondImageMode = when (currentChoice.mode) {
            AccessType.PREMIUM -> null
            AccessType.FREE -> AccessType.REWARDED
            AccessType.REWARDED -> AccessType.PREMIUM
        }

        // Images from the current category are tried before other categories for each pick.
        val firstChoiceConfig = (currentCalendarImages.findFirstChoice(mode = firstImageMode)
            ?: otherCategoryImages.findFirstChoice(mode = firstImageMode))
        // The first pick's id is excluded so both slots cannot show the same image; when there is
        // no first pick, nothing is excluded.
        val secondChoiceConfig = (currentCalendarImages.findMatchingChoice(mode = secondImageMode, choiceId = firstChoiceConfig?.id)
            ?: otherCategoryImages.findMatchingChoice(mode = secondImageMode, choiceId = firstChoiceConfig?.id))

        // Either slot may be null when no candidate survived the filters.
        return AdNetworkAdapter.RecommendationPair(
            first = firstChoiceConfig?.let { SuggestionImage(imageId = it.id, categoryId = it.categoryId) },
            second = secondChoiceConfig?.let { SuggestionImage(imageId = it.id, categoryId = it.categoryId) }
        )
    }

    /**
     * A missing record or completedPath is logged and yields PreviewData holding null.
     */
    suspend fun previewData(id: Long): PreviewData {
        return PreviewData(imageRepository.getProgressById(id)?.completedPath ?: run {
            Logger.i(Exception("Cannot find completedPath for image = $id"))
            null
        })
    }

    suspend fun loadRecommendationsFromCurrentCategory(id: Long): List<AdNetworkAdapter> {
        // Suspends until the store emits a success, skipping earlier non-success results.
        val storeResult = storeInteractor.storeResultFlow().filter { it is Result.Success<*> }.first()
        // Without a progress record for the id, no recommendations or offer are returned.
        val currentImage = imageRepository.getProgressById(id) ?: return emptyList()
        val storeImageWithCategory = storeResult.mapSuccess { store ->
            val entry = store.categories
                .filter { it.id == currentImage.categoryId }
                .mapNotNull { category ->
                    category.images.firstOrNull { it.imageId == id }?.let {
                        category to it
                    }
                }
                .firstOrNull()
            // Only the first matching category that contains the image is used; if none matches,
            // the pair is empty.
            entry?.let { (category, storeImage) ->
                val eventCategories = store.categories
                    .filter { it.type == CategoryType.EVENT }
                    .filter {
                        // The ids collected here are those whose status is not STARTED_EVENT, so
                        // among event categories only started ones stay eligible.
                        eventTimeChecker.computeEvent(
                            it.timeBeforeStartEvent,
                            it.timeBeforeEndEvent,
                            0L
                        ).second != EventTimeCalculator.EventStatus.STARTED_EVENT
                    }.map { it.id }
                val currentChoice = GameConfig(
                    id = id,
                    categoryId = category.id,
                    categoryType = category.type,
                    type = storeImage.type,
                    mode = storeImage.mode,
                    previewPath = storeImage.previewPath,
                    imagePath = storeImage.assetPath,
                    publishedAt = storeImage.publishedAt
                )
                getRecommendedImages(currentChoice, eventCategories)
            } ?: AdNetworkAdapter.RecommendationPair()
        }
        // Any non-success result falls back to an empty pair.
        val recommendations = when (storeImageWithCategory) {
            is Result.Success -> storeImageWithCategory.data
            else -> AdNetworkAdapter.RecommendationPair()
        }

        // The premium offer is appended after the recommendations only when a current info block
        // exists.
        return infoSystemManager.loadCurrentBlock()?.run {
            listOf(recommendations, AdNetworkAdapter.PremiumOffer(this))
        } ?: listOf(recommendations)
    }

    /**
     * A null mode matches every entry; the first remaining entry in list order wins.
     */
    private fun List<GameConfigEntity>.findFirstChoice(mode: AccessType?): GameConfig? = asSequence()
        .filter { mode?.equals(it.mode) ?: true }
        .mapNotNull { it.toChoice() }
        .firstOrNull()


    private fun List<GameConfigEntity>.findMatchingChoice(choiceId: Long?, mode: AccessType?): GameConfig? = asSequence()
        .filter {
            // In effect, an entry is dropped whenever its id equals a non-null choiceId, whether
            // or not mode is null.
            when {
                choiceId != null && mode != null -> it.id != choiceId
                mode != null -> true
                choiceId != null -> it.id != choiceId
                else -> true
            }
        }
        .filter { mode?.equals(it.mode) ?: true }
        .mapNotNull { it.toChoice() }
        .firstOrNull()

    /**
     * The entity's assetPath becomes the config's imagePath.
     */
    private fun GameConfigEntity.toChoice(): GameConfig {
        return GameConfig(
            id = id,
            categoryId = categoryId,
            categoryType = categoryType,
            type = type,
            mode = mode,
            previewPath = previewPath,
            imagePath = assetPath,
            publishedAt = publishedAt
        )
    }

    private fun findEventForImage(
        currentImage: SuggestionImage,
        store: Store
    ): Store.Image? {
        // Returns the first image across all categories whose imageId and categoryId both match
        // the suggestion, or null.
        return store.categories.asSequence().mapNotNull { category ->
            (category.images.firstOrNull { it.imageId == currentImage.imageId && it.categoryId == currentImage.categoryId })?.let {
                category to it
            }
        }.firstOrNull()?.second
    }
}
