/*
 * Turns the single stored statistics row into a domain StatisticsModel and back, with reads and
 * writes going through the local data source. Any IStatisticsLocalDataSource member this class
 * does not override is forwarded to that data source by delegation. updatesFlow maps each entity
 * the data source emits to a model and shares it in the application scope on the IO dispatcher,
 * and getCurrentCached reads from that shared stream. Limited shop items are stored as one string
 * of comma-joined "productId:time" pairs and parsed back on every conversion to the model.
 */
package com.garvolor.colorbynumber.data.repository.statistics

import com.garvolor.colorbynumber.data.db.room.entity.StatisticsEntity
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.model.LimitedShopItem
import com.garvolor.colorbynumber.domain.model.stats.StatisticsModel
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.time.Timestamp
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus
import com.garvolor.colorbynumber.domain.model.SessionId

class StatisticsRepository @Inject constructor(
   applicationScope: IApplicationScope,
   private val statisticsLocalDataSource: IStatisticsLocalDataSource,
   private val transactionExecutor: ITransactionExecutor,
) : IStatisticsRepository, IStatisticsLocalDataSource by statisticsLocalDataSource {
   /**
    * Lazily starts collecting the data source on the first subscriber and keeps collecting
    * afterwards; replay = 1 hands each new subscriber the latest model at once.
    */
   override val updatesFlow: SharedFlow<StatisticsModel> = statisticsLocalDataSource.updates.map(::toDomain).shareIn(
      scope = applicationScope + Dispatchers.IO,
      started = SharingStarted.Lazily,
      replay = 1,
   )

   /**
    * Only the fields copied from the model come from the caller: gameSceneOpenedCount and
    * startedGamesCount always start at 0 and lastTimeWhenGotBoostersBenefits at null. The entity's
    * gamesStarted field is filled from gamesStartedCount.
    */
   override suspend fun initOnce(statistics: StatisticsModel) {
      val entity = StatisticsEntity(
         isPicturesInMyCollectionUnseen = statistics.isPicturesInMyCollectionUnseen,
         lastSessionImageOpened = statistics.lastSessionImageOpened.value,
         tutorialLikesState = statistics.tutorialLikesState,
         tutorialLikesSpentTime = statistics.tutorialLikesSpentTime,
         bucketsUsedCount = statistics.bucketsUsedCount,
         isBucketsEventAsReward = statistics.isBucketsEventAsReward,
         hintsUsedCount = statistics.hintsUsedCount,
         isHintsEventAsReward = statistics.isHintsEventAsReward,
         timeHintsUsedCount = statistics.timeHintsUsedCount,
         limitedShopItems = statistics.limitedShopItems.joinToString(",")
         { "${it.productId}:${it.startedDisplayingTime}" },
         gameSceneOpenedCount = 0,
         lastTimeWhenGotBoostersBenefits = null,
         startedGamesCount = 0,
         gamesStarted = statistics.gamesStartedCount,
      )
      statisticsLocalDataSource.insert(entity)
   }

   /**
    * A failed read stays a failure and an empty Optional stays empty; only a present entity is
    * converted.
    */
   override suspend fun getCurrent(): Result<Optional<StatisticsModel>> =
      statisticsLocalDataSource.getCurrentOptional()
         .map { optional -> optional.map(::toDomain) }

   /**
    * Suspends until updatesFlow has produced its first model; after that, the replayed latest
    * value is returned without waiting.
    */
   override suspend fun getCurrentCached(): StatisticsModel {
      return updatesFlow.first()
   }

   override suspend fun addLimitedShopItems(items: List<LimitedShopItem>): Result<Unit> {
      return transactionExecutor.execute {
         // Reads and writes inside one executor block; getOrThrow and get throw if the read fails
         // or no row is stored. New items are appended without removing duplicates, so stored
         // "a:10" plus item b at 20 is written back as "a:10,b:20".
         val currentItems = toDomain(statisticsLocalDataSource.getCurrentOptional().getOrThrow().get()).limitedShopItems
         statisticsLocalDataSource.setLimitedShopItems(toLimitedShopItems(currentItems + items)).getOrThrow()
      }
   }

   /** Whether the last bucket use is to be reported as a rewarded event; fails when no row is stored. */
   override suspend fun isUsedBucketsRewarded(): Result<Boolean> =
      statisticsLocalDataSource.getCurrentOptional().mapCatching { it.get().isBucketsEventAsReward }

   /** Whether the last hint use is to be reported as a rewarded event; fails when no row is stored. */
   override suspend fun isUsedHintsRewarded(): Result<Boolean> =
      statisticsLocalDataSource.getCurrentOptional().mapCatching { it.get().isHintsEventAsReward }

   // Serialized as comma-separated "productId:time" pairs
   private fun toLimitedShopItems(items: List<LimitedShopItem>): String =
      items.joinToString(",") { "${it.productId}:${it.startedDisplayingTime}" }

   private fun toDomain(entity: StatisticsEntity): StatisticsModel {
      with(entity) {
         return StatisticsModel(
            isPicturesInMyCollectionUnseen = isPicturesInMyCollectionUnseen,
            lastSessionImageOpened = SessionId(lastSessionImageOpened),
            tutorialLikesState = tutorialLikesState,
            tutorialLikesSpentTime = tutorialLikesSpentTime,
            bucketsUsedCount = bucketsUsedCount,
            isBucketsEventAsReward = isBucketsEventAsReward,
            hintsUsedCount = hintsUsedCount,
            isHintsEventAsReward = isHintsEventAsReward,
            timeHintsUsedCount = timeHintsUsedCount,
            limitedShopItems = limitedShopItems.split(",").mapNotNull<String, LimitedShopItem>
            { e ->
               e.split(":")
                  .takeIf { it.size == 2 }
                  ?.let {
                     // Pieces that do not split into exactly two parts, or whose time is not a
                     // Long, are dropped. For example, "a:10,b:x,c" yields only a at 10. An empty
                     // stored string splits into one empty piece and so gives an empty list.
                     val timestampLong = it[1].toLongOrNull() ?: return@mapNotNull null
                     LimitedShopItem(
                        productId = it[0],
                        startedDisplayingTime = Timestamp(timestampLong),
                     )
                  }
            },
            gameSceneOpenedCount = gameSceneOpenedCount,
            gamesStartedCount = gamesStarted,
         )
      }
   }
}
