/*
 * Tracks whether the gallery's preview images have finished loading, using a small state machine
 * held in a MutableStateFlow. init chooses the starting state: a restored screen goes straight to
 * EmptyState, and a fresh one goes to ReadyState. onPreviewLoading and onPreviewLoaded add and
 * remove image ids from a pending list, and the state becomes EmptyState once that list empties. A
 * load that finishes while in ReadyState also produces EmptyState. waitPrepareGallery filters the
 * flow through PreviewsCollector and PreviewsCollectorEmitter and returns at the first EmptyState.
 * Callbacks made before init are ignored.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryPrepareDataInteractor.State.EmptyState
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryPrepareDataInteractor.State.IdleState
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryPrepareDataInteractor.State.Loading.LoadingPreviews
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryPrepareDataInteractor.State.ReadyState
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryPrepareDataInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class GalleryPrepareDataInteractor : IGalleryPrepareDataInteractor {

    sealed class State {
        /** Before init. */
        data object IdleState : State()
        /** A fresh start, no preview loading yet. */
        data object ReadyState : State()
        /** Nothing to wait for: the gallery is ready. */
        data object EmptyState : State()
        sealed class Loading : State() {
            data class LoadingPreviews(
                val previewsForImageIds : List<ImageId>
            ) : Loading()
        }
    }

    /**
     * Starts in IdleState. As a StateFlow it keeps only the latest value, so a collector that
     * starts late still sees the current state at once.
     */
    private val mState = MutableStateFlow<State>(IdleState)

    override fun init(restored: Boolean) {
        // Calling init again resets the state and drops any pending preview list.
        mState.value = if (restored) EmptyState else ReadyState
    }

    override fun onPreviewLoading(imageId: ImageId) {
        when (val state = mState.value) {
            // EmptyState is terminal, because no callback moves out of it, and any event that
            // arrives before init is dropped.
            IdleState,
            EmptyState -> {
                // Do nothing
            }
            ReadyState -> {
                // The first load after a fresh init starts the pending list with a single id.
                mState.value = LoadingPreviews(listOf(imageId))
            }
            is LoadingPreviews -> {
                // Appends without checking for duplicates, so an id that starts loading twice is
                // held as two entries.
                mState.value = LoadingPreviews(
                    previewsForImageIds = state.previewsForImageIds
                            + imageId
                )
            }
        }
    }

    override fun onPreviewLoaded(imageId: ImageId) {
        when (val state = mState.value) {
            IdleState,
            EmptyState -> {
                // Do nothing
            }
            ReadyState -> {
                // A load that finishes while nothing is pending marks the gallery as ready.
                mState.value = EmptyState
            }
            is LoadingPreviews -> {
                // List minus removes only the first occurrence, so [a, b, a] minus a gives [b, a].
                // An id that was never registered leaves the list unchanged.
                val restImageIds = state.previewsForImageIds - imageId
                // For example, [a] minus a gives an empty list, so the state becomes EmptyState.
                mState.value = if (restImageIds.isNotEmpty())
                    LoadingPreviews(restImageIds)
                else EmptyState
            }
        }
    }

    // Passes on only the EmptyState values of the upstream flow
    class PreviewsCollector(
        private val upstream : Flow<State>
    ) : Flow<State> {
        override suspend fun collect(collector : FlowCollector<State>) {
            // Each collection wraps the downstream collector, so the filtering applies separately
            // to every collector.
            upstream.collect(PreviewsCollectorEmitter(collector))
        }
    }
    class PreviewsCollectorEmitter(
        private val downstream : FlowCollector<State>
    ) : FlowCollector<State> {
        override suspend fun emit(value : State) {
            // Only EmptyState is forwarded; every other state is swallowed.
            when (value) {
                is EmptyState -> downstream.emit(value)
                is IdleState,
                is ReadyState,
                is LoadingPreviews -> {
                    // do nothing
                }
            }
        }
    }
    // Suspends until the state becomes EmptyState
    override suspend fun waitPrepareGallery() {
        // first() stops collecting after the first forwarded value. Because the StateFlow replays
        // its current value, this returns immediately if the state is already EmptyState, and it
        // suspends for as long as EmptyState is never reached.
        PreviewsCollector(mState)
            .first()
    }
}
