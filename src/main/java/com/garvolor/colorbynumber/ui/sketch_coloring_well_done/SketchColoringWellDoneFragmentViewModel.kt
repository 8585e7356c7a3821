package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import welldone.IWellDoneViewModel
import javax.inject.Inject

class SketchColoringWellDoneFragmentViewModel @Inject constructor(
    dispatchers: IDispatchers,
    private val interactor: ISketchColoringWellDoneFragmentInteractor,
    private val completedImageMakerUi: ICompletedImageMakerUi,
    private val grayscaleImageMakerUi: IGrayscaleImageMakerUi,
    private val imageRepository: IImageRepository,
    private val gameDataProvider: IGameDataProvider
) : ViewModelBase(), IWellDoneViewModel {

    override val coloredImageData = MutableLiveData<Bitmap>()
    override val startMovingImage = MutableLiveData<Unit>()
    override val startPainting = MutableLiveData<Unit>()

    /**
     * The interactor flow is collected only while this LiveData has an active observer.
     */
    override val finishPainting = interactor.finishPaintFlow
        .asLiveData()

    /**
     * With replay = 1, the latest event is kept, so a collector that subscribes after the emit
     * still receives it.
     */
    private val sharedEvents = MutableSharedFlow<Any>(
        replay = 1
    )

    override fun init(restored: Boolean) {
        with(this) {
            // UNDISPATCHED runs this collector at once on the calling thread, up to its first
            // suspension, before init returns.
            viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                collectColoredImageData()
            }
            viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                collectStartMovingImage()
            }
            // These two start later, through the scope's dispatcher, so they may subscribe after
            // the first two.
            viewModelScope.launch {
                collectStartPainting()
            }
            viewModelScope.launch {
                collectSharedEvents()
            }
        }
    }

}
