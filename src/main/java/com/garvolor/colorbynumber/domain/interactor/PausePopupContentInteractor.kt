/*
 * Keeps the pause popup's stored image queue in line with the remote config's order and records
 * which of its images were shown. setImagesShown checks images against the cached config order
 * before writing. getNextContentOnAppStart follows config updates and rebuilds the queue when the
 * order changes, keeping shown flags. init starts the repository's own setup on the computation
 * dispatcher. Every repository call except getShownImages runs inside the transaction executor.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PausePopupImage
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPausePopupContentRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IPausePopupContentInteractor

class PausePopupContentInteractor @Inject constructor(
	private val dispatchers: IDispatchers,
    private val remoteConfigRepository: IRemoteConfigRepository,
	private val pausePopupContentRepository: IPausePopupContentRepository,
    private val imageRepository: IImageRepository,
	private val transactionExecutor: ITransactionExecutor
): IPausePopupContentInteractor {

	// Only images that are part of the configured pause popup content are stored as shown
	override suspend fun setImagesShown(images: List<ImageId>) = remoteConfigRepository
		.getCurrentCached()
		.pausePopupContentOrder
		.let { order -> images.filter { it in order } }
		.let { shown -> transactionExecutor.execute { pausePopupContentRepository.setImagesShown(shown) } }

	/**
	 * Reading the next two images goes through a transaction like the writes do.
	 */
	override suspend fun getNextTwoImages() = transactionExecutor.execute {
		pausePopupContentRepository.getNextTwoImages()
	}

	/**
	 * Reads straight from the repository, outside any transaction.
	 */
	override suspend fun getShownImages() = pausePopupContentRepository.getShownImages()

	/**
	 * From the app's start on, the pause popup's queue follows the remote config's order: an order
	 * that differs from the queue replaces it, the pictures shown before staying shown.
	 */
	override suspend fun getNextContentOnAppStart() {
		// Suspends for as long as updates keeps emitting; distinctUntilChanged drops a repeat of
		// the same order, so an unchanged config does not trigger another queue check.
		remoteConfigRepository.updates.map { it.pausePopupContentOrder }.distinctUntilChanged().collect { order ->
			transactionExecutor.execute {
				// getOrThrow turns a failed repository result into an exception thrown inside the
				// transaction block.
				val queue = pausePopupContentRepository.getCurrentQueue().getOrThrow()
				// List equality compares order too: a queue [a, b] against the order [b, a] counts
				// as different and is rebuilt.
				if (queue.map { it.imageId } != order) {
					// Shown ids are taken before clearQueue, which would otherwise erase them.
					val shown = queue.filter { it.isShown }.map { it.imageId }
					pausePopupContentRepository.clearQueue().getOrThrow()
					// Example: queue a (shown), b and order [c, a] give c unshown and a shown, and
					// b leaves the queue.
					pausePopupContentRepository.addImagesToQueue(order.map { PausePopupImage(it, it in shown) }).getOrThrow()
				}
			}
		}
	}

	override fun init(coroutineScope: CoroutineScope) {
		// The launch returns at once; the repository's init runs later on the given scope.
		coroutineScope.launch(dispatchers.computation) {
			transactionExecutor.execute { pausePopupContentRepository.init() }
		}
	}

}
