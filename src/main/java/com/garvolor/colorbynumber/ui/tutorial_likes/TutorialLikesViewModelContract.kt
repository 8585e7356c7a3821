package com.garvolor.colorbynumber.ui.tutorial_likes

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesFragmentScreenEvent
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The likes tutorial's view model as its fragment sees it: the screen state (the tutorial's stage
 * and the area to highlight).
 */
interface TutorialLikesViewModelContract : IFragmentViewModel {
    val screenState: LiveData<TutorialLikesFragmentScreenEvent>
}
