/*
 * Exposes the screen interactor's state flow to the UI as LiveData, and the view model holds no
 * state of its own.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesScreenInteractor
import com.garvolor.colorbynumber.ui.tutorial_likes.TutorialLikesViewModelContract as ScreenViewModel
import javax.inject.Inject

class TutorialLikesFragmentViewModel @Inject constructor(
    interactor: TutorialLikesScreenInteractor,
) : ViewModelBase(), ScreenViewModel {

    override val screenState = interactor.screenStateFlow.asLiveData()

    /**
     * Nothing is set up here whether or not the state was restored, since screenState is fed by
     * the interactor's flow alone.
     */
    override fun init(restored: Boolean) = Unit
}
