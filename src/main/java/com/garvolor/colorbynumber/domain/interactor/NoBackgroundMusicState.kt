package com.garvolor.colorbynumber.domain.interactor

/** The background music state when no track is set: the audio interactor plays nothing for it. */
object NoBackgroundMusicState : AudioInteractor.BackgroundMusicState()
