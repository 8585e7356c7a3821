/*
 * Turns one-shot signals from the interactor's flows into LiveData events that the fragment
 * observes for the well-done animation. init starts three coroutines in viewModelScope, and each
 * one waits for its flow and then sets one LiveData. The finished picture comes from the
 * completed-image maker, and its file is decoded on the IO dispatcher when no bitmap is cached.
 * The shared State supplies the image id and the target rectangle.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentState
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CachedBitmapResult
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.FilePathResult
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject

class SketchColoringWellDoneFragmentViewModel @Inject constructor(
    dispatchers: IDispatchers,
    private val interactor: ISketchColoringWellDoneFragmentInteractor,
    private val completedImageMakerUi: ICompletedImageMakerUi,
    private val grayscaleImageMakerUi: IGrayscaleImageMakerUi,
    private val imageRepository: IImageRepository,
    private val gameDataProvider: IGameDataProvider,
    private val state: State<ISketchColoringWellDoneFragmentState>,
) : ViewModelBase(), ISketchColoringWellDoneFragmentViewModel {

    /**
     * These three are set only by the collectors that init starts, each once its flow fires.
     */
    override val coloredImageData = MutableLiveData<Bitmap>()
    override val startMovingImage = MutableLiveData<Rect>()
    override val startPainting = MutableLiveData<Unit>()

    /**
     * Forwards every true value of finishPaintFlow as a Unit event and drops false; asLiveData
     * collects the flow only while the LiveData has an active observer.
     */
    override val finishPainting = interactor.finishPaintFlow
        .filter { it }
        .map { }
        .asLiveData()

    override fun init(restored: Boolean) {
        with(this) {
            // An undispatched start runs the collector at once up to its first suspension, so it
            // is already waiting on its flow when init returns.
            viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                collectColoredImageData()
            }
            viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                collectStartMovingImage()
            }
            // This one starts later, through the scope's dispatcher, so it may subscribe after
            // the first two.
            viewModelScope.launch {
                collectStartPainting()
            }
        }
    }

    /** Once the picture is to be prepared, the finished picture is shown. */
    private suspend fun collectColoredImageData() {
        interactor.prepareImageFlow.first()
        // When no picture is found, coloredImageData keeps no value and the fragment gets no
        // bitmap.
        loadColoredImage()?.let { coloredImageData.value = it }
    }

    /** Once the picture is to move, it moves to the target place of the game end. */
    private suspend fun collectStartMovingImage() {
        interactor.moveImageFlow.first()
        // The target rectangle is read from the state when the move signal arrives, not when init
        // ran.
        startMovingImage.value = state.get().targetPos
    }

    private suspend fun collectStartPainting() {
        // False values are skipped; if the flow ends without a true, first throws
        // NoSuchElementException and startPainting is never set.
        interactor.startPaintFlow.first { it }
        startPainting.value = Unit
    }

    /**
     * The finished picture as a bitmap: the one made in this session, else its stored file read
     * off the main thread; null when there is neither.
     */
    private suspend fun loadColoredImage(): Bitmap? =
        when (val result = completedImageMakerUi.getColoredImage(state.get().imageArg.imageItem.imageId.value)) {
            is CachedBitmapResult -> result.bitmap
            is FilePathResult -> withContext(Dispatchers.IO) { BitmapFactory.decodeFile(result.path.filePath.stringPath) }
            // BitmapFactory.decodeFile also returns null for a file it cannot decode, so the file
            // branch can yield null as well.
            null -> null
        }

}
