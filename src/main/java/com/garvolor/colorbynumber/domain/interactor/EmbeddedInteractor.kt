/*
 * Prepares embedded picture content and the day-by-day release of new picture batches while the
 * splash screen is shown, then keeps the published ContentOrderState current. doBeforeSplashClosed
 * may first wait for a store update. On a first launch it saves the remote-config order and the
 * batches in one transaction; on later launches it rebuilds the state from the saved settings.
 * updateNewImagesIfPossible gives the next undated batch the current time, at most one batch per
 * calendar day, and republishes the state. Boolean state flows connect the steps: storeUpdateState
 * ends the splash wait, and the ready flags release the two wait methods.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ContentOrderNewPictures
import com.garvolor.colorbynumber.domain.model.ContentOrderNewPicturesInfo
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.IAppSettings
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.remote_config.getCurrentDeliveryOrder
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.model.ContentOrderDay
import com.garvolor.colorbynumber.domain.model.ContentOrderState
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.state.IMainActivityStateService
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import com.garvolor.logger.nonFatalOnError
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentOrderRepository
import com.garvolor.colorbynumber.domain.repository.IEmbeddedRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.model.ImageEntry
import com.garvolor.colorbynumber.domain.model.NewImage
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.Timestamp
import com.garvolor.common.time.withTimeoutOrNull
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class EmbeddedInteractor @Inject constructor(
    private val applicationScope: IApplicationScope,
    private val coroutineScope: ICoroutineScope,
    private val mainActivityStateService: IMainActivityStateService,
    private val dispatchers: IDispatchers,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val appSettingsRepository: IAppSettingsRepository,
    private val dateTimeProvider: IDateTimeProvider,
    private val transactionExecutor: ITransactionExecutor,
    private val contentOrderRepository: IContentOrderRepository,
    private val coreAppStateApi: ICoreAppStateApi,
    private val embeddedRepository: IEmbeddedRepository,
    private val coreNetworkApi: ICoreNetworkApi
) : IEmbeddedInteractor {

    /**
     * Once true, doBeforeSplashClosed returns at once; each finishing splash path sets it.
     */
    private val embeddedReadyState = MutableStateFlow(false)
    /**
     * Stays null until a non-empty content order is published, and updateNewImagesIfPossible does
     * nothing while it is null.
     */
    override val contentOrderFlow = MutableStateFlow<ContentOrderState?>(null)
    private val newImagesReadyState = MutableStateFlow(false)
    /**
     * Raised by updateRemoteConfigIfNeed on both of its finishing paths; awaitStoreLoadWithTimeout
     * suspends until it is true or the wait time runs out.
     */
    private val storeUpdateState = MutableStateFlow(false)

    override suspend fun doBeforeSplashClosed() {
        if (embeddedReadyState.value) return

        // Comes before the settings read so that the read sees whatever a store update finished in
        // time has written.
        awaitStoreLoadWithTimeout()

        val appSettings = appSettingsRepository.getCurrent().nonFatalOnError().getOrNull()
        // When the settings cannot be read, the order is only marked applied and no state is
        // published for this launch.
        if (appSettings == null) {
            appSettingsRepository.setContentOrderApplied().nonFatalOnError()
            embeddedReadyState.value = true
            return
        }

        // A later launch: the state is rebuilt from the stored inject time and images rather than
        // from the remote config.
        if (appSettings.isEmbeddedContentApplied == true) {
            newImagesReadyState.value = true
            injectEmbeddedContent(appSettings)
            return
        }

        val currentRemoteConfig = remoteConfigRepository.getCurrent()
        val contentOrder = currentRemoteConfig.contentOrder
        // Read once so the stored inject time, the first batch's date and the published state
        // share one timestamp.
        val splashCloseTime = dateTimeProvider.currentTime

        val newImagesInfo = buildNewPicturesOrder(currentRemoteConfig.contentOrderNewPictures)

        // The five writes succeed or fail together. getOrThrow turns a failed Result into an
        // exception so the transaction does not commit partly.
        transactionExecutor.execute {
            appSettingsRepository.setContentOrderImages(contentOrder).getOrThrow()
            // the later starts rebuild the content order from this time (injectEmbeddedContent)
            appSettingsRepository.setContentOrderInjectTime(splashCloseTime).getOrThrow()
            contentOrderRepository.setNewImages(newImagesInfo).getOrThrow()
            // The first batch is dated at splash close so it shows on day one; the update call
            // below then sees today equal to that date and leaves the rest undated.
            newImagesInfo.firstOrNull()?.let { setupInjectionTimeForFirstDay(it, splashCloseTime).getOrThrow() }
            appSettingsRepository.setContentOrderApplied().getOrThrow()
        }.onSuccess {
            if (contentOrder.isNotEmpty()) {
                contentOrderFlow.value = buildContentOrderState(
                    contentOrderImages = contentOrder,
                    injectStartPositionTime = splashCloseTime,
                    newImages = newImagesInfo
                )
            }

            // A second attempt on the application scope, with a fresh read and the current time,
            // alongside the inline call below that uses the in-memory batches.
            applicationScope.launch(dispatchers.computation) {
                val newImages = contentOrderRepository.getNewImages().getOrNull() ?: return@launch
                updateNewImagesIfPossible(newImages, dateTimeProvider.currentTime)
            }

            updateNewImagesIfPossible(newImagesInfo, splashCloseTime)
        }.nonFatalOnError()

        // the stores are unpacked first, then the previews of the listed images
        embeddedRepository.unpackStores()
            .fold(
                onSuccess = {
                    embeddedRepository.unpackImagesPreview(
                        "303165957,301456137,301781027,30753101,307970814,302136096,301406893,30133654,308419221,309805179,308396575,302805823,304182965,308672303,304785703,304128368,309481255,302177725,305321815,303067261"
                            .split(",")
                            .map { ImageId(it.toLong()) }
                    ).fold(
                        onSuccess = {
                            embeddedRepository.unpackNewImagesPreview(
                                "5473987,387393,3442646,8352282,2249074,4720323,8813218,4037607,6337769,9690871,3277394,7738337,3182583,2719786,8382667,8395637,5567087,2401490,7691663,104157,9722372"
                                    .split(",")
                                    .map { ImageId(it.toLong()) }
                            )
                        },
                        onFailure = { Result.failure(it) }
                    )
                },
                onFailure = { Result.failure(it) }
            )
            .nonFatalOnError()

        // Both flags are raised even when unpacking failed, because those failures are only
        // reported.
        newImagesReadyState.value = true
        embeddedReadyState.value = true
    }

    /**
     * Builds the state from the given order and start time, adding dated new-image batches only
     * when the remote config currently shows the new-pictures point.
     */
    private suspend fun buildContentOrderState(
        contentOrderImages: List<ImageId>,
        injectStartPositionTime: Timestamp,
        newImages: List<NewImage>
    ): ContentOrderState {
        val remoteConfig = remoteConfigRepository.getCurrent()
        // The delivery order can differ by day, so it is chosen from the days since install.
        val contentOrder = remoteConfig.getCurrentDeliveryOrder(
            activeDay = coreAppStateApi.statisticsFlow.value.daysSinceInstall.value
        )

        val isNewImagesContentPointVisible = contentOrder.contains(ContentPosition.ContentOrderNewPictures)

        return if (newImages.isNotEmpty() && isNewImagesContentPointVisible) {
            val newImagesPointState = mutableListOf<ContentOrderDay>()

            // Walks the leading dated batches and inserts each at the front, so the newest comes
            // first: for batches A(day 1), B(day 2), C(undated), D(day 4) the list is B, A, and D
            // is never reached.
            for (newImage in newImages) {
                if (newImage.dayTime != null) {
                    newImagesPointState.add(
                        0,
                        ContentOrderDay(
                            dayTime = newImage.dayTime,
                            imagesIds = newImage.images
                        )
                    )
                } else {
                    break
                }
            }

            ContentOrderState(
                contentOrderImages = contentOrderImages,
                mutableContentOrderPointState = newImagesPointState,
                injectStartPositionTime = injectStartPositionTime
            )
        } else {
            // Without visible batches the state still carries the order images and start time,
            // with an empty point list.
            ContentOrderState(
                contentOrderImages = contentOrderImages,
                mutableContentOrderPointState = emptyList(),
                injectStartPositionTime = injectStartPositionTime
            )
        }
    }

    /**
     * Dates the next batch when it is due, using the stored batches and the current time.
     */
    override fun init() {
        coroutineScope.launch(dispatchers.computation) {
            val newImages = contentOrderRepository.getNewImages().getOrNull() ?: return@launch
            updateNewImagesIfPossible(newImages, dateTimeProvider.currentTime)
        }
    }

    /**
     * Rebuilds the state from saved settings; without a stored inject time or image list it only
     * marks the embedded content ready.
     */
    private suspend fun injectEmbeddedContent(appSettings: IAppSettings) {
        val injectStartPositionTime = appSettings.embeddedContentInjectPositionTime
        val appContentImages = appSettings.embeddedImages

        if (injectStartPositionTime == null || appContentImages == null) {
            embeddedReadyState.value = true
            return
        }

        // A read failure escapes to the caller; a null list ends the method before the ready flag
        // is set.
        val newImages = contentOrderRepository.getNewImages().getOrThrow() ?: return

        if (appContentImages.isNotEmpty()) {
            contentOrderFlow.value = buildContentOrderState(appContentImages, injectStartPositionTime, newImages)
        }

        applicationScope.launch(dispatchers.computation) {
            val currentNewImages = contentOrderRepository.getNewImages().getOrNull() ?: return@launch
            updateNewImagesIfPossible(currentNewImages, dateTimeProvider.currentTime)
        }

        // Uses the batches just read, with the current time rather than the stored inject time.
        updateNewImagesIfPossible(newImages, dateTimeProvider.currentTime)

        embeddedReadyState.value = true
    }

    /**
     * Dates at most one undated batch per call, only on a later calendar day than every dated
     * batch. For example, with the first batch dated on day 1, calls on day 1 stop at the day
     * check, and a call on day 2 dates the second batch with the day-2 time.
     */
    private suspend fun updateNewImagesIfPossible(
        newImages: List<NewImage>,
        currentTime: Timestamp
    ) {
        // Also true for an empty list, so nothing is written then.
        if (newImages.none { it.dayTime == null }) {
            // all of the new images already have a DayTimestamp
            return
        }

        val contentOrderState = contentOrderFlow.value ?: return

        val injectStartPositionTime = contentOrderState.injectStartPositionTime
        val contentOrder = remoteConfigRepository.getCurrent()
            .getCurrentDeliveryOrder(coreAppStateApi.statisticsFlow.value.daysSinceInstall.value)

        val isNewImagesContentPointVisible = contentOrder.contains(ContentPosition.ContentOrderNewPictures)

        if (!isNewImagesContentPointVisible) {
            // we cannot show the new images when it is not on the screen though
            return
        }

        val newImageDT = getMaxDayTimeOrNull(newImages)

        // A clock earlier than the day the order was injected writes nothing.
        if (currentTime < dateTimeProvider.getBeginningOfDay(injectStartPositionTime)) {
            // old images/not-synced data
            return
        }

        // Compares calendar days, not instants, so a second call on the same day as the last dated
        // batch stops here.
        if (newImageDT != null &&
            dateTimeProvider.getBeginningOfDay(currentTime) <= dateTimeProvider.getBeginningOfDay(newImageDT)
        ) {
            // dateTime should be greater than any new image in new images batched
            return
        }

        // The undated batch with the lowest index, matching the order built in
        // buildNewPicturesOrder.
        val lastNewImages = newImages.firstOrNull { it.dayTime == null } ?: return

        // Writes the time and then reloads every batch; a failure in either step is reported and
        // leaves the state unchanged.
        val newImagesAfterUpdateResult = contentOrderRepository.updateNewImagesInjectionTime(lastNewImages.images, currentTime)
            .fold(
                onSuccess = { contentOrderRepository.getNewImages() },
                onFailure = { Result.failure(it) }
            )
            .nonFatalOnError()
            .getOrNull()
            ?: return

        // Keeps the published order images and start time, replacing only the batch list.
        contentOrderFlow.value = buildContentOrderState(
            contentOrderImages = contentOrderState.contentOrderImages,
            newImages = newImagesAfterUpdateResult,
            injectStartPositionTime = injectStartPositionTime
        )
    }

    private suspend fun setupInjectionTimeForFirstDay(newImage: NewImage, dayTime: Timestamp): Result<Unit> {
        return contentOrderRepository.updateNewImagesInjectionTime(newImage.images, dayTime)
    }

    /**
     * Returns at once when settings are unreadable, the store update was already applied, or the
     * device is offline.
     */
    private suspend fun awaitStoreLoadWithTimeout() {
        val appSettings = appSettingsRepository.getCurrent().getOrNull() ?: return
        if (appSettings.isEmbeddedContentUpdatedWhenStoreLoaded ||
            coreNetworkApi.networkStatusFlow.value == NetworkStatus.Offline
        ) {
            return
        }

        val remoteConfig = remoteConfigRepository.getCurrent()
        // Waits at most splashStoreWaitTime from the remote config; on timeout the splash work
        // goes on without the store update.
        withTimeoutOrNull(remoteConfig.splashStoreWaitTime) {
            storeUpdateState.first { it }
        }
    }

    /**
     * Applies the refreshed remote config once; later calls only release the splash wait.
     */
    override suspend fun updateRemoteConfigIfNeed() {
        val appSettings = appSettingsRepository.getCurrent().getOrThrow()
        if (appSettings.isEmbeddedContentUpdatedWhenStoreLoaded) {
            // Prevent double a double injection
            storeUpdateState.value = true
            return
        }

        val currentRemoteConfig = remoteConfigRepository.getCurrent()

        val contentOrder = currentRemoteConfig.contentOrder
        val newImagesInfo = buildNewPicturesOrder(currentRemoteConfig.contentOrderNewPictures)

        // These writes are not in one transaction; a failure throws before storeUpdateState is
        // raised, so a waiting splash ends only at its timeout.
        appSettingsRepository.setContentOrderImages(contentOrder).getOrThrow()
        // Clearing drops all batch dates, so the new batches start undated and the update step can
        // date the first one again.
        contentOrderRepository.clearNewImages()
            .fold(
                onSuccess = { contentOrderRepository.setNewImages(newImagesInfo) },
                onFailure = { Result.failure(it) }
            )
            .getOrThrow()

        // Settings are read again so the injection sees the image list written above.
        injectEmbeddedContent(appSettingsRepository.getCurrent().getOrThrow())
        appSettingsRepository.setEmbeddedContentUpdatedWhenStoreLoaded()
        storeUpdateState.value = true
    }

    /**
     * first() ends at the first true value; a state flow that is already true releases the caller
     * at once.
     */
    override suspend fun waitForEmbeddedFilesReady() {
        EmbeddedReadyFlow(newImagesReadyState).first()
    }

    override suspend fun waitForStoreUpdateFinished() {
        StoreUpdateFlow(embeddedReadyState).first()
    }

    /**
     * Passes on only true values, which makes first() wait until the flag is set.
     */
    private class EmbeddedReadyFlow(private val flow: Flow<Boolean>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(EmbeddedReadyCollector(collector))
        }

        private class EmbeddedReadyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    collector.emit(value)
                }
            }

        }
    }


    /**
     * The same filter as EmbeddedReadyFlow, applied to the flag handed in by
     * waitForStoreUpdateFinished.
     */
    private class StoreUpdateFlow(private val flow: Flow<Boolean>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(StoreUpdateCollector(collector))
        }

        private class StoreUpdateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object {
        /**
         * The latest dated batch, or null when none has a date.
         */
        private fun getMaxDayTimeOrNull(newImages: List<NewImage>): Timestamp? {
            return newImages.mapNotNull { it.dayTime }.maxOrNull()
        }

        /**
         * Merges the regular and then the random batches by index, so batch i holds the regular
         * images of batch i followed by the random ones; the map keeps indexes in first-insert
         * order.
         */
        private fun buildNewPicturesOrder(newPicturesContentOrder: ContentOrderNewPictures): List<NewImage> {
            val newImagesInfoBatches = LinkedHashMap<Int, NewImage>()

            newPicturesContentOrder.regular?.run {
                groupNewPictures(newImagesInfoBatches, this)
            }

            newPicturesContentOrder.random?.run {
                groupNewPictures(newImagesInfoBatches, this)
            }

            return newImagesInfoBatches.values.toList()
        }

        /**
         * Splits the IDs into groups of positions.size and gives the j-th ID of each group
         * positions[j]: positions [p0, p1] and IDs [a, b, c] give batch 0 {a at p0, b at p1} and
         * batch 1 {c at p0}. Positions must not be empty, because chunked rejects a size of zero.
         */
        private fun groupNewPictures(newImagesInfoBatches: LinkedHashMap<Int, NewImage>, newImagesInfo: ContentOrderNewPicturesInfo) {
            newImagesInfo.imagesIds.chunked(newImagesInfo.positions.size).mapIndexed { i, batch ->
                val imagesEntry = batch.mapIndexed { j, imageId ->
                    ImageEntry(imageId, newImagesInfo.positions[j])
                }

                // A batch index already filled by the regular list gets these entries appended; a
                // new index starts undated.
                val newImage = newImagesInfoBatches[i]
                    ?.copy(images = newImagesInfoBatches[i]!!.images + imagesEntry)
                    ?: NewImage(dayTime = null, images = imagesEntry)

                newImagesInfoBatches[i] = newImage
            }
        }
    }
}
